// Stand-in for the maker's suite settings: the database connection settings named in the settings
// files (see nl.quarara.jsql.DBConfig: db.<name>.system / .library / .user / .password).
package nl.quarara.suite.beans;

import java.util.Properties;

import nl.quarara.jsql.DBConfig;

public class Settings {

	private final Properties properties;

	private Settings(Properties properties) {
		this.properties = properties;
	}

	public static Settings load() {
		return new Settings(DBConfig.getSettings());
	}

	/** Null when the settings name no such database. */
	public DatabaseConnectionSettings getDatabaseConnectionSettings(String name) {
		String prefix = "db." + name + ".";
		if (properties.getProperty(prefix + "system") == null) {
			return null;
		}
		return new DatabaseConnectionSettings(properties.getProperty(prefix + "system"), properties.getProperty(prefix + "library"),
				properties.getProperty(prefix + "user"), properties.getProperty(prefix + "password"));
	}
}
