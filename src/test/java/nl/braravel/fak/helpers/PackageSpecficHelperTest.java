/*
 * Writes the session's processing data area through PackageSpecficHelper and reads it back from
 * data area FKFBDEMO, then checks the code mappings between transmission codes and their kinds.
 * Only the data area test sets up a DEMO session first.
 */
package nl.braravel.fak.helpers;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import nl.braravel.billing.as400.GebruiksGroepDtaara;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.servlet.ESPSessionContext;

/** The processing data area of the session, and the code mappings (the invoice variant runs in the poller's test). */
public class PackageSpecficHelperTest {

	@Test
	void sessionDataArea() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		BillingConnectionHelper.getOrCreateFAKSessionBean();
		PackageSpecficHelper.setVerwerkingDataArea("31-03-2016", "2016", "03", "DEMO1");
		String area = new GebruiksGroepDtaara(BillingConnectionHelper.getAS400Connection(), "FKFBDEMO").getValue();
		// The area has a fixed length of 128, and each assertion reads a fixed slice of it, so
		// these offsets must follow any change to the layout the helper writes.
		assertEquals(128, area.length());
		assertEquals("11603312016" + "03", area.substring(38, 51));
		assertEquals("JNDEM00001DEMG0001     2016", area.substring(64, 91));
		assertEquals("201601001", area.substring(96, 105));
		assertEquals("NNDEMO1", area.substring(108, 115));
		// The first 38 positions stay blank.
		assertEquals(" ".repeat(38), area.substring(0, 38));
	}

	@Test
	void codeMappings() throws Exception {
		StringBuilder s = new StringBuilder();
		for (String code : new String[] { "P0", "X1", "X2", "X3", "P1", "P2", "P3", "??" }) {
			// Each code's four mappings are appended as one group closed by |, so P0 gives PP,
			// meaning two of its mappings are empty, and the unknown ?? gives an empty group.
			s.append(PackageSpecficHelper.getGegevenssoort(code)).append(PackageSpecficHelper.getSoortXML(code)).append(PackageSpecficHelper.getSoortXMLvoorAPI(code))
					.append(PackageSpecficHelper.getElectronischDocumentvoorAPI(code)).append('|');
		}
		assertEquals("PP|XSSX|XIIX|XUUX|BSSB|BIIB|BUUB||", s.toString());
		s.setLength(0);
		// The reverse mapping from an API letter to a code; the unknown ? gives an empty string.
		for (String api : new String[] { "P", "C", "B", "D", "S", "I", "U", "?" }) s.append(PackageSpecficHelper.getCodeVerzendenNaAPI(api)).append('|');
		assertEquals("P0|P1|P2|P3|X1|X2|X3||", s.toString());
		assertEquals("00", PackageSpecficHelper.getBasisValuta());
	}
}
