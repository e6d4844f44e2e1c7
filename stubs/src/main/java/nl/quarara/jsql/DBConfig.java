// Stand-in for the maker's ORM "jsql" (DB2 for i, here H2): the named database settings. They are
// read from the programs' settings files on the class path (billing.properties,
// spoolfilemanager.properties): db.<name>.system / .library / .user / .password (scrambled).
package nl.quarara.jsql;

import java.io.InputStream;
import java.util.Properties;

public class DBConfig {

	private static Properties settings;

	public static String getJDBCDriver(String name) {
		return "org.h2.Driver";
	}

	/** Stand-in only: the merged settings files. */
	public static synchronized Properties getSettings() {
		if (settings == null) {
			Properties p = new Properties();
			for (String file : new String[] { "billing.properties", "spoolfilemanager.properties" }) {
				try (InputStream in = DBConfig.class.getClassLoader().getResourceAsStream(file)) {
					if (in != null) p.load(in);
				} catch (java.io.IOException e) {
					throw new IllegalStateException(file, e);
				}
			}
			settings = p;
		}
		return settings;
	}
}
