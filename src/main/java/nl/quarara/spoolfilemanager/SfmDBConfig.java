/*
 * Reads the dbmanager connection settings through DBData on every call and turns system and
 * library into an AS/400 JDBC URL.
 */
package nl.quarara.spoolfilemanager;

import nl.quarara.jsql.DBData;

/**
 * The spool file manager's database (settings db.dbmanager.*, see Constants).
 */
public class SfmDBConfig {

	static DBData getDBData() {
		return DBData.getDefaultDBData("dbmanager");
	}

	/** jdbc:as400://<system>/<library> */
	public static String getURL() {
		return "jdbc:as400://" + getDBData().getSystem() + "/" + getDBData().getLibrary();
	}

	public static String getUser() {
		return getDBData().getUser();
	}

	public static String getPassword() {
		return getDBData().getPassword();
	}
}
