/*
 * Starts the spool file manager's database manager, which brings the database to its version, then
 * makes the database look older. It resets the version rows and logs a document under the old
 * naming, then starts the manager again to show the conversion and the rename. The query and
 * execute helpers each open and close their own connection.
 */
package example;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import com.ibm.as400.access.AS400;

import nl.quarara.jsql.DBData;
import nl.quarara.spoolfilemanager.db.ApplicationDBManager;

/**
 * The spool file manager's database at the start. The start brings the database to its
 * version; then an older database (version 2012.06.001) with a document from before 2013.01 is
 * started: converted, and the document renamed to the new scheme.
 */
public class SpoolDatabaseExample {

	public static void run() throws Exception {
		DBData db = DBData.getDefaultDBData("dbmanager");
		new ApplicationDBManager().start();
		System.out.println("Spool database " + db + " at the start: " + version(db));

		File document = new AS400(db.getSystem(), db.getUser(), db.getPassword()).getLocalFile("/spoolfilemanager/archive/Factuur 1001.pdf");
		// The folder must exist before the write; the file holds only a PDF header so the logged
		// document exists when it is renamed.
		document.getParentFile().mkdirs();
		Files.write(document.toPath(), "%PDF-1.4".getBytes());
		// Both statements run in order on one statement; MERGE keyed on ID reuses row 1 on a later
		// run instead of adding another.
		execute(db, "UPDATE JSQLVERSION SET DATABASEVERSION='2012.06.001', APPLICATIONVERSION='2012.06.001'",
				"MERGE INTO DOCUMENTLOG KEY (ID) VALUES (1, '/spoolfilemanager/archive/Factuur 1001.pdf', DATE '2012-03-05', TIME '14:07:09.042',"
						+ " 'D', 'INVOICE', '00001', '1001', '1001')");
		System.out.println("Made older: " + version(db) + ", document " + query(db, "SELECT URL FROM DOCUMENTLOG WHERE ID=1"));

		new ApplicationDBManager().start();
		System.out.println("After the start: " + version(db) + ", document " + query(db, "SELECT URL FROM DOCUMENTLOG WHERE ID=1"));
	}

	private static String version(DBData db) throws Exception {
		return query(db, "SELECT DATABASEVERSION FROM JSQLVERSION");
	}

	private static String query(DBData db, String sql) throws Exception {
		try (Connection con = db.getConnection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			// Only the first column of the first row is read; no row gives null.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static void execute(DBData db, String... sql) throws Exception {
		try (Connection con = db.getConnection(); Statement st = con.createStatement()) {
			for (String s : sql) {
				st.execute(s);
			}
		}
	}
}
