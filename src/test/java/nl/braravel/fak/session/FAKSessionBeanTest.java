/*
 * Logs in through FAKSessionBean by setting the user and password session attributes and
 * constructing the bean, then checks the libraries, codes and version it resolves and the messages
 * of a failed login. The version comes from the FAKVERSIE data area of a program library, read as
 * a local file. The tests change that file, the system setting and host tables, and the after-each
 * step writes the version and system back and logs in as DEMO again, so the next test starts from
 * a working session.
 */
package nl.braravel.fak.session;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.as400.access.AS400;

import nl.braravel.billing.Application;
import nl.braravel.dbdata.QgplDBData;
import nl.quarara.esp.servlet.ESPSessionContext;

/** Log in to a billing session, and the login's error paths. */
public class FAKSessionBeanTest {

	static Path dataArea(String library) {
		// Maps the IFS path of the library's FAKVERSIE data area to its file under the ibmi.root
		// folder of system LOCALHOST; user and password play no part in that.
		return new AS400("LOCALHOST", null, null).getLocalFile("/QSYS.LIB/" + library + ".LIB/FAKVERSIE.DTAARA").toPath();
	}

	static FAKSessionBean login(String user, String password) throws Exception {
		ESPSessionContext.setSessionAttribute("user", user);
		ESPSessionContext.setSessionAttribute("password", password);
		// The constructor performs the login and throws on failure.
		return new FAKSessionBean();
	}

	static String error(String user, String password) {
		// Any exception type is accepted; only its message is compared.
		return assertThrows(Exception.class, () -> login(user, password)).getMessage();
	}

	static void sql(String sql) throws Exception {
		// Host SQL runs as DEMO against QGPL on LOCALHOST, outside the billing session.
		try (Connection con = new QgplDBData("LOCALHOST", "QGPL", "DEMO", "DEMO").getConnection(); Statement st = con.createStatement()) {
			st.execute(sql);
		}
	}

	@AfterEach
	void restore() throws Exception {
		Application.getApplicationSettings().setProperty("system", "LOCALHOST");
		// Restores the version the web application expects, undoing the delete and rewrite done in
		// fakVersion.
		Files.write(dataArea("FKFBPRDP"), "201601001".getBytes());
		login("DEMO", "DEMO");
	}

	@Test
	void login() throws Exception {
		FAKSessionBean session = login("DEMO", "DEMO");
		assertEquals("FKFBPRDP", session.getProgramLibrary());
		assertEquals("FKFBPRDB", session.getGeneralDataLibrary());
		assertEquals("FKFBDEMO", session.getBillingDataLibrary());
		assertEquals("DEM", session.getDataOmgeving());
		assertEquals("G0001", session.getGebruiksgroepCode());
		assertEquals("00001", session.getAdministratieCode());
		assertEquals("2016", session.getGebruiksgroepBoekjaar());
		assertEquals("9", session.getNiveau());
		assertEquals("201601001", session.getFAKVersion());
		// 123456 formats as 1.234,56: two decimals, a comma as decimal separator and a dot between
		// thousands.
		assertEquals("1.234,56", session.getAmountFormatter().format(123456L));
	}

	@Test
	void blankSystemUserOrPassword() {
		// A blank user fails like a missing one, and a null password has its own key.
		assertEquals("msg-user-not-set", error(" ", "DEMO"));
		assertEquals("msg-password-not-set", error("DEMO", null));
		// An empty system name gives msg-system-not-set; the after-each step puts LOCALHOST back.
		Application.getApplicationSettings().setProperty("system", "");
		assertEquals("msg-system-not-set", error("DEMO", "DEMO"));
	}

	@Test
	void fakVersion() throws Exception {
		Files.delete(dataArea("FKFBPRDP"));
		assertEquals("msg-fak-not-found", error("DEMO", "DEMO"));
		Files.write(dataArea("FKFBPRDP"), "201502003".getBytes());
		// Another version on the host fails the login with both versions written as
		// year.month.build: 201502003 becomes 2015.02.003.
		assertEquals("Versie webapplicatie: 2016.01.001, versie serverapplicatie: 2015.02.003", error("DEMO", "DEMO"));
		// the FAK system manager works with any version
		sql("MERGE INTO QGPL.FAK400VERSIEAANMELD KEY (GEBRUIKERSCODE) VALUES ('FKFSYSBEH', '1')");
		// MERGE keeps both host rows repeatable across runs, since the after-each step does not
		// remove them.
		sql("MERGE INTO FKFBPRDB.GEBRUIKER (GEBRUIKERSCODE, VORIGBOEKJAAR, VORIGGEBRGROEP, VORIGVERZGEBIED, GEBRSECURITYKONTROLE)"
				+ " KEY (GEBRUIKERSCODE) VALUES ('FKFSYSBEH', '2016', 'G0001', 'DEMO', '9')");
		// For FKFSYSBEH the login succeeds and the session reports the host's older version
		// instead of failing.
		assertEquals("201502003", login("FKFSYSBEH", "X").getFAKVersion());
	}

	@Test
	void environmentT() throws Exception {
		// a version record other than "1": the T libraries
		sql("MERGE INTO QGPL.FAK400VERSIEAANMELD KEY (GEBRUIKERSCODE) VALUES ('TEST', '2')");
		// The T program library's folder may not exist yet, so it is created before the data area
		// is written.
		Files.createDirectories(dataArea("FKFTPRDP").getParent());
		Files.write(dataArea("FKFTPRDP"), "201512001".getBytes());
		// The message ends with the T library's version, 201512001 as 2015.12.001, which shows the
		// login read FKFTPRDP instead of FKFBPRDP.
		assertTrue(error("TEST", "X").endsWith("2015.12.001"));
	}
}
