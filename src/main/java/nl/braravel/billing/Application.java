package nl.braravel.billing;

import java.io.InputStream;
import java.util.Properties;

/**
 * De instellingen van de applicatie: billing.properties op het classpath (system, decimalSign,
 * fisfms, databases, verwerkingsopties, paden).
 */
public class Application {

	private static Properties settings;

	public static synchronized Properties getApplicationSettings() {
		if (settings == null) {
			Properties p = new Properties();
			try (InputStream in = Application.class.getClassLoader().getResourceAsStream("billing.properties")) {
				p.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("billing.properties", e);
			}
			settings = p;
		}
		return settings;
	}
}
