package nl.quarara.spoolfilemanager;

import java.io.InputStream;
import java.util.Properties;

/**
 * The spool file manager's settings: spoolfilemanager.properties on the class path ("folder": its
 * folder on the system's IFS; db.dbmanager.*: its database).
 */
public class Constants {

	private static Properties properties;

	public static synchronized Properties getProperties() throws Exception {
		if (properties == null) {
			Properties p = new Properties();
			try (InputStream in = Constants.class.getClassLoader().getResourceAsStream("spoolfilemanager.properties")) {
				p.load(in);
			}
			properties = p;
		}
		return properties;
	}
}
