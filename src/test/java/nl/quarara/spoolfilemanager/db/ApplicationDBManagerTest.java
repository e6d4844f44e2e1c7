/*
 * Runs ApplicationDBManager.start against a schema and a folder tree prepared per test, then
 * checks the version rows, migrated data, renamed files and host commands that remain. Before each
 * test the SFMDATA schema is dropped and the spoolfilemanager folder and QHST.log under the
 * LOCALHOST folder are removed. A test may then build an older database with olderDatabase and
 * documents before calling start. Host commands issued during start are read back from QHST.log,
 * and the current database and application version appear as 2021.01.002.
 */
package nl.quarara.spoolfilemanager.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nl.quarara.jsql.DBData;
import nl.quarara.spoolfilemanager.language.LanguageHelper;

/**
 * The spool file manager's database at the program's start (ApplicationDBManager.start).
 */
class ApplicationDBManagerTest {

	/**
	 * Folder of the LOCALHOST system's files: the ibmi.root property, or target/ibmi by default,
	 * so these paths match the ones start writes to.
	 */
	private static final File IFS = new File(System.getProperty("ibmi.root", "target/ibmi"), "LOCALHOST");
	/**
	 * Folder of archived documents; DOCUMENTLOG URLs give the path below IFS.
	 */
	private static final File ARCHIVE = new File(IFS, "spoolfilemanager/archive");

	@BeforeEach
	void emptyDatabaseAndFolder() throws Exception {
		try (Connection con = new DBData(null, "LOCALHOST", null, null, null).getConnection(); Statement st = con.createStatement()) {
			// Dropping the schema with CASCADE removes all its tables, so start finds no version
			// table.
			st.execute("DROP SCHEMA IF EXISTS SFMDATA CASCADE");
		}
		// Removes the whole folder tree, templates and archive included, left by a previous test.
		delete(new File(IFS, "spoolfilemanager"));
		// The log is removed so each test sees only the host commands of its own start.
		new File(IFS, "QHST.log").delete();
	}

	@Test
	void startConvertsAnOlderDatabaseAndGrantsOnTheHost() throws Exception {
		// With both versions older than the current one, start has to convert the database.
		olderDatabase("2020.12.005", "2020.12.005");

		new ApplicationDBManager().start();

		// After the conversion both stored versions are raised to 2021.01.002.
		assertEquals("[2021.01.002, 2021.01.002]", rows("SELECT DATABASEVERSION, APPLICATIONVERSION FROM JSQLVERSION").toString());
		// The LAYOUT table exists after conversion, with column COLUMNLENGTH9, and holds no rows.
		assertEquals("[]", rows("SELECT NAME, COLUMNLENGTH9 FROM LAYOUT").toString());
		String log = new String(Files.readAllBytes(new File(IFS, "QHST.log").toPath()));
		// The log is passed as the assertion message, so a failure shows which commands were
		// issued.
		assertTrue(log.contains("GRTOBJAUT OBJ(SFMDATA) OBJTYPE(*LIB) USER(*PUBLIC) AUT(*USE)"), log);
		assertTrue(log.contains("GRTOBJAUT OBJ(SFMDATA/*ALL) OBJTYPE(*ALL) USER(*PUBLIC) AUT(*CHANGE)"), log);
		assertTrue(log.contains("CHGJRN JRN(SFMDATA/QSQJRN) MNGRCV(*SYSTEM) DLTRCV(*YES)"), log);
	}

	@Test
	void versions() throws Exception {
		// No version: the tables are created, nothing to migrate.
		new ApplicationDBManager().start();
		assertEquals("[2021.01.002, 2021.01.002]", rows("SELECT DATABASEVERSION, APPLICATIONVERSION FROM JSQLVERSION").toString());
		// Selecting USERDATA1 proves the new table has the split user-data columns.
		assertEquals("[]", rows("SELECT ID, USERDATA1 FROM SPOOLEDFILEDATA").toString());

		// Equal: no conversion, the stored application version stays.
		execute("UPDATE JSQLVERSION SET APPLICATIONVERSION='2021.01.001'");
		new ApplicationDBManager().start();
		// A start with an equal database version leaves the lower application version untouched.
		assertEquals("[2021.01.002, 2021.01.001]", rows("SELECT DATABASEVERSION, APPLICATIONVERSION FROM JSQLVERSION").toString());

		// Newer: the start stops with the install_new_version text, after the host commands.
		execute("UPDATE JSQLVERSION SET DATABASEVERSION='2022.01.001'");
		// The log is cleared again so the CHGJRN found below must come from this refused start.
		new File(IFS, "QHST.log").delete();
		Exception e = assertThrows(Exception.class, () -> new ApplicationDBManager().start());
		// The message is the install_new_version text for the default locale, so a newer database
		// stops the start.
		assertEquals(LanguageHelper.getString("install_new_version", Locale.getDefault()), e.getMessage());
		// The refused start changes neither version.
		assertEquals("[2022.01.001, 2021.01.001]", rows("SELECT DATABASEVERSION, APPLICATIONVERSION FROM JSQLVERSION").toString());
		assertTrue(new String(Files.readAllBytes(new File(IFS, "QHST.log").toPath())).contains("CHGJRN"));
	}

	@Test
	void migrationsBeforeEachThreshold() throws Exception {
		// 2008.12.001 lies before every threshold, so all three migrations run.
		olderDatabase("2008.12.001", "2008.12.001");
		documents();

		new ApplicationDBManager().start();

		// Before 2009.02: the user-defined data split into its fields.
		assertEquals("[1, klant, 2012, Q1]", rows("SELECT ID, USERDATA1, USERDATA2, USERDATA3 FROM SPOOLEDFILEDATA").toString());
		// Before 2011.02: each PDF of the templates folder is a letter paper.
		assertEquals("[a.pdf, c.pdf]", rows("SELECT NAME FROM LETTERPAPER ORDER BY NAME").toString());
		// Before 2013.01: a plain document renamed to the new scheme, the URL with it.
		String renamed = "/spoolfilemanager/archive/Crediteur_Factuur_00001_1001_123_120305_140709042.pdf";
		// Row 1 gives, in order: Crediteur, Factuur, company 00001, partner 1001, invoice 123,
		// date 120305 from 2012-03-05 and time 140709042 from 14:07:09.042.
		assertTrue(new File(IFS, renamed).exists());
		// The old file is moved, not copied.
		assertFalse(new File(ARCHIVE, "doc1.pdf").exists());
		// A zip archive unpacked beside it: the invoice and its attachments.
		assertEquals("origineel", new String(Files.readAllBytes(new File(ARCHIVE, "456_Factuur_Origineel.pdf").toPath())));
		assertEquals("bon", new String(Files.readAllBytes(new File(ARCHIVE, "456_Factuur_Bijlage_1.txt").toPath())));
		// A document whose new name exists already: only the URL points at it, the old file stays.
		String existing = "/spoolfilemanager/archive/Debiteur_Aanmaning_00001_1002_789_91231_235959000.pdf";
		// doc2.pdf stays because its target name exists already; that name's date 91231 comes from
		// 2009-12-31 without the year's leading zero.
		assertTrue(new File(ARCHIVE, "doc2.pdf").exists());
		// The zip row keeps its URL, while rows 1 and 3 point at the new names.
		assertEquals("[1, " + renamed + ", 2, /spoolfilemanager/archive/Factuur 456.zip, 3, " + existing + "]",
				rows("SELECT ID, URL FROM DOCUMENTLOG ORDER BY ID").toString());
	}

	@Test
	void noMigrationsFromEachThreshold() throws Exception {
		// At versions 2011.02.001 and 2009.02.001 neither the user-data split nor the letter
		// papers migrate.
		olderDatabase("2011.02.001", "2009.02.001");
		documents();

		new ApplicationDBManager().start();

		// USERDATA is left unsplit, so the new columns are null.
		assertEquals("[1, null, null, null]", rows("SELECT ID, USERDATA1, USERDATA2, USERDATA3 FROM SPOOLEDFILEDATA").toString());
		assertEquals("[]", rows("SELECT NAME FROM LETTERPAPER").toString());
		// The renaming still runs, since 2011.02.001 is before 2013.01.
		assertFalse(new File(ARCHIVE, "doc1.pdf").exists());

		// Called directly to reset schema and folders partway through one test.
		emptyDatabaseAndFolder();
		olderDatabase("2013.01.001", "2013.01.001");
		documents();
		new ApplicationDBManager().start();
		assertTrue(new File(ARCHIVE, "doc1.pdf").exists());
		// At 2013.01.001 the documents stay as they are: doc1 keeps its name and URL, and the zip
		// is not unpacked.
		assertFalse(new File(ARCHIVE, "456_Factuur_Origineel.pdf").exists());
		assertEquals("/spoolfilemanager/archive/doc1.pdf", rows("SELECT URL FROM DOCUMENTLOG WHERE ID=1").get(0));
	}

	/** The spool tables as an older version left them: the user-defined data still in one column. */
	private void olderDatabase(String dataBaseVersion, String applicationVersion) throws Exception {
		// The user data is one semicolon-separated string, klant;2012;Q1, which the pre-2009.02
		// migration splits into three columns.
		execute("CREATE TABLE JSQLVERSION (DATABASEVERSION VARCHAR(20), APPLICATIONVERSION VARCHAR(20))",
				"INSERT INTO JSQLVERSION VALUES ('" + dataBaseVersion + "', '" + applicationVersion + "')",
				"CREATE TABLE SPOOLEDFILEDATA (ID INT NOT NULL PRIMARY KEY, USERDATA VARCHAR(256))",
				"INSERT INTO SPOOLEDFILEDATA VALUES (1, 'klant;2012;Q1')");
	}

	/** Letter papers in the templates folder; a plain document, a zip archive and one whose new name exists. */
	private void documents() throws Exception {
		// b.txt is there to show that only PDFs become letter papers.
		File templates = new File(IFS, "spoolfilemanager/templates");
		templates.mkdirs();
		for (String name : new String[] { "a.pdf", "b.txt", "c.pdf" }) {
			Files.write(new File(templates, name).toPath(), name.getBytes());
		}
		ARCHIVE.mkdirs();
		Files.write(new File(ARCHIVE, "doc1.pdf").toPath(), "pdf".getBytes());
		// The try closes the stream before start runs, so the archive is complete on disk.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(ARCHIVE, "Factuur 456.zip")))) {
			zip.putNextEntry(new ZipEntry("Factuur 456.pdf"));
			zip.write("origineel".getBytes());
			zip.putNextEntry(new ZipEntry("bon.txt"));
			zip.write("bon".getBytes());
		}
		Files.write(new File(ARCHIVE, "doc2.pdf").toPath(), "pdf".getBytes());
		// Creates the name doc2's row would get ahead of time, so that rename is skipped.
		Files.write(new File(ARCHIVE, "Debiteur_Aanmaning_00001_1002_789_91231_235959000.pdf").toPath(), "pdf".getBytes());
		// DOCUMENTLOG holds the fields the new names are built from; LOGTIME keeps milliseconds
		// for the 042 of row 1.
		execute("CREATE TABLE DOCUMENTLOG (ID INT NOT NULL PRIMARY KEY, URL VARCHAR(256), LOGDATE DATE, LOGTIME TIME(3), LEDGERTYPE VARCHAR(1),"
				+ " DOCUMENTTYPE VARCHAR(20), COMPANYID VARCHAR(10), LEDGERPARTNERID VARCHAR(10), INVOICEID VARCHAR(20))",
				"INSERT INTO DOCUMENTLOG VALUES (1, '/spoolfilemanager/archive/doc1.pdf', '2012-03-05', '14:07:09.042', '2', 'INVOICE', '00001', '1001', '123'),"
						+ " (2, '/spoolfilemanager/archive/Factuur 456.zip', '2012-04-01', '10:00:00', 'D', 'INVOICE', '00001', '1001', '456'),"
						+ " (3, '/spoolfilemanager/archive/doc2.pdf', '2009-12-31', '23:59:59', '1', 'REMINDER', '00001', '1002', '789')");
	}

	private static void execute(String... sql) throws Exception {
		// Runs the statements in order on one statement of the dbmanager connection.
		try (Connection con = DBData.getDefaultDBData("dbmanager").getConnection(); Statement st = con.createStatement()) {
			for (String s : sql) {
				st.execute(s);
			}
		}
	}

	private static List<Object> rows(String sql) throws Exception {
		List<Object> values = new ArrayList<Object>();
		try (Connection con = DBData.getDefaultDBData("dbmanager").getConnection(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				// Flattens all rows into one list, column by column, so two rows of two columns
				// read as [a1, b1, a2, b2].
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					values.add(rs.getObject(i));
				}
			}
		}
		return values;
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion;
		// children go first because a folder can only be deleted when empty.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
