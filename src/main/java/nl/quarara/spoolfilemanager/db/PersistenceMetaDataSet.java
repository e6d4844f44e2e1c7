/*
 * Lists the four spool file manager tables as PersistenceMetaData with table name, key column and
 * SQL column definitions.
 */
package nl.quarara.spoolfilemanager.db;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * The spool file manager's tables.
 */
public class PersistenceMetaDataSet {

	public static PersistenceMetaData[] getArray() {
		// 29 slots: NAME, DOCTTYPE and three definitions for each of the nine layout columns.
		String[] layout = new String[29];
		layout[0] = "NAME VARCHAR(30) NOT NULL";
		layout[1] = "DOCTTYPE VARCHAR(20)";
		// For i = 1 the loop fills slots 2, 11 and 20, for i = 9 slots 10, 19 and 28, so the three
		// groups never overlap.
		for (int i = 1; i <= 9; i++) {
			layout[i + 1] = "COLUMN" + i + " VARCHAR(30)";
			layout[i + 10] = "COLUMNNAME" + i + " VARCHAR(50)";
			layout[i + 19] = "COLUMNLENGTH" + i + " INT DEFAULT 0 NOT NULL";
		}
		return new PersistenceMetaData[] {
				new PersistenceMetaData("LAYOUT", "NAME", layout),
				new PersistenceMetaData("LETTERPAPER", "NAME", "NAME VARCHAR(128) NOT NULL"),
				new PersistenceMetaData("DOCUMENTLOG", "ID", "ID INT NOT NULL", "URL VARCHAR(256)", "LOGDATE DATE", "LOGTIME TIME(3)",
						"LEDGERTYPE VARCHAR(1) DEFAULT '' NOT NULL", "DOCUMENTTYPE VARCHAR(20)", "COMPANYID VARCHAR(10)", "LEDGERPARTNERID VARCHAR(10)", "INVOICEID VARCHAR(20)"),
				new PersistenceMetaData("SPOOLEDFILEDATA", "ID", "ID INT NOT NULL", "USERDATA VARCHAR(256)", "USERDATA1 VARCHAR(80)", "USERDATA2 VARCHAR(80)",
						"USERDATA3 VARCHAR(80)") };
	}
}
