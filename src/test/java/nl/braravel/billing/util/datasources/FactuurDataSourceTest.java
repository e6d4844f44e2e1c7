/*
 * Checks the print values FactuurDataSource produces for invoice concepts read through a
 * Manager<Factuur> from the billing database. A one-time setup logs in and seeds concepts 4 and 5;
 * the tests read those and demo concepts 1 and 2; a one-time cleanup deletes both seeded concepts
 * from all three tables. Repeating groups are walked with hasNext(path) and then getValue(path +
 * "." + key), and the loops only end because hasNext moves on a row each call.
 */
package nl.braravel.billing.util.datasources;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.Manager;

/** The print values of a concept invoice. */
public class FactuurDataSourceTest {

	/**
	 * The session attributes must be set before getOrCreateFAKSessionBean, which reads them; the
	 * seeding below runs once that session exists.
	 */
	@BeforeAll
	static void login() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		BillingConnectionHelper.getOrCreateFAKSessionBean();
		// concept 4: an opener without closer, a text continuation (C), a discount (F), a zero amount;
		// concept 5 has no lines
		try (Connection con = BillingDBPersistenceManager.getVerzorgingsgebiedDataBase().getConnection(); Statement st = con.createStatement()) {
			// MERGE keyed on the concept number makes the seed repeatable: a rerun after an
			// aborted cleanup updates the rows instead of failing on a duplicate key. The closing
			// text of concept 4 holds a line feed, which is why sluittekst comes back as two
			// lines.
			st.execute("MERGE INTO FACTUUR (FKTCONCEPTNUMMER, ADMADMINISTRATIENUMMER, FKTSTAMKODE, FKTDEBITEURNUMMER, FKTSLUITTEKST) KEY (FKTCONCEPTNUMMER)"
					+ " VALUES ('000000004', '00001', 'D', '000001001', 'Dank u' || CHAR(10) || 'Tot ziens'), ('000000005', '00001', 'D', '000001001', '')");
			st.execute("MERGE INTO FACTUURREGEL (FKTCONCEPTNUMMER, FKTRNUMMER, FKTRSOORTREGEL, FKTROMSCHRIJVING1, FKTRBEREKENDBEDRAG) KEY (FKTCONCEPTNUMMER, FKTRNUMMER) VALUES"
					+ " ('000000004', 1, 'S', 'Open', 0), ('000000004', 2, 'A', 'Werk', 5000), ('000000004', 3, 'C', 'vervolg', 0),"
					+ " ('000000004', 4, 'F', 'Korting', -500), ('000000004', 5, 'S', 'Sub', 0), ('000000004', 6, 'S', 'Zonder sluiter', 0),"
					+ " ('000000004', 7, 'A', 'Gratis', 0)");
			// No column list is given, so the values follow the table's column order; only row 1,
			// kind B with allocation H21, is expected back, row 2 being kind C and row 3 having an
			// empty allocation.
			st.execute("MERGE INTO BTWGEGEVENS KEY (FKTCONCEPTNUMMER, FKTRNUMMER) VALUES ('000000004', 1, 'B', 'H21', 5000, 1050),"
					+ " ('000000004', 2, 'C', 'L09', 0, 0), ('000000004', 3, 'B', '', 0, 0)");
		}
	}

	@AfterAll
	static void removeConcepts() throws Exception {
		try (Connection con = BillingDBPersistenceManager.getVerzorgingsgebiedDataBase().getConnection(); Statement st = con.createStatement()) {
			// Deletes by concept number from the same three tables the setup wrote, so the shared
			// demo database keeps only its own concepts.
			for (String table : new String[] { "FACTUUR", "FACTUURREGEL", "BTWGEGEVENS" }) st.execute("DELETE FROM " + table + " WHERE FKTCONCEPTNUMMER IN ('000000004', '000000005')");
		}
	}

	/**
	 * Looks the concept up by primary key and wraps it; the constructor itself can throw, as
	 * concept 5 shows.
	 */
	static FactuurDataSource source(String concept) throws Exception {
		return new FactuurDataSource(new Manager<Factuur>(Factuur.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase()).findByPrimaryKey(concept));
	}

	/**
	 * Collects one key of every row of a group, in row order.
	 */
	static List<Object> rows(FactuurDataSource source, String path, String key) throws Exception {
		List<Object> values = new ArrayList<Object>();
		while (source.hasNext(path)) values.add(source.getValue(path + "." + key));
		return values;
	}

	@Test
	void printValues() throws Exception {
		// Concept 1 comes from demo data; its number prints without leading zeros, "1" for
		// 000000001.
		FactuurDataSource source = source("000000001");
		assertEquals("Jansen Bouw BV", source.getValue("relatieNaam"));
		assertEquals("NL91ABNA0417164300", source.getValue("relatieIBAN"));
		assertEquals("Demo Administratie BV", source.getValue("bedrijfsgegevenNaam"));
		assertEquals("1", source.getValue("fktConceptNummer"));
		List<Object> names = new ArrayList<Object>(), aantallen = new ArrayList<Object>();
		String subtotaal = null;
		while (source.hasNext("factuurregels")) {
			String name = (String) source.getValue("factuurregels.fktROmschrijving1");
			names.add(name);
			// Subtotal lines carry the formatted sum under subtotaal instead of a quantity, so
			// only the other lines add to aantallen.
			if (name.startsWith("Subtotaal")) subtotaal = (String) source.getValue("factuurregels.subtotaal");
			else aantallen.add(source.getValue("factuurregels.fktRAantal"));
		}
		// the opening subtotal line is not printed; the closing one carries the sum
		assertEquals(Arrays.asList("Stenen", "Cement", "Subtotaal materiaal", "Arbeid"), names);
		assertEquals("400,00", subtotaal);
		// The quantity keeps the type of its source value: a String, a Long and a Double in turn,
		// and equals compares those types too.
		assertEquals(Arrays.asList("15", 4L, 10.25), aantallen);
		// Concept 2's VAT percentages are BigDecimals of scale 2; BigDecimal.equals also compares
		// scale, so 9.0 would not match 9.00.
		assertEquals(Arrays.asList(new BigDecimal("9.00"), new BigDecimal("21.00")), rows(source("000000002"), "btwregels", "BTWPercentage"));
	}

	@Test
	void linesDiscountAndClosingText() throws Exception {
		FactuurDataSource source = source("000000004");
		List<Object> names = new ArrayList<Object>(), amounts = new ArrayList<Object>();
		while (source.hasNext("factuurregels")) {
			names.add(source.getValue("factuurregels.fktROmschrijving1"));
			// The second printed line is the closing subtotal Sub, so its amount is read as
			// subtotaal; the other lines give their computed amount.
			amounts.add(source.getValue("factuurregels." + (names.size() == 2 ? "subtotaal" : "fktRBerekendBedrag")));
			// The first printed line, Werk, carries the following C line's text joined by a line
			// feed as its text block.
			if (names.size() == 1) assertEquals("Werk\nvervolg", source.getValue("factuurregels.tekstblok"));
		}
		// opener without closer dropped, C and F lines not printed nor summed, a zero amount blank
		assertEquals(Arrays.asList("Werk", "Sub", "Gratis"), names);
		// Werk's amount comes back raw as 5000; Sub sums only Werk, since the discount is not
		// summed, and 5000 prints as "50,00"; Gratis with 0 prints as an empty string.
		assertEquals(Arrays.asList(5000L, "50,00", ""), amounts);
		// The discount is pulled out of the lines into its own value: description, then -500
		// formatted as 5,00 with a trailing minus.
		assertEquals("Korting 5,00-", source.getValue("factuurkortingregel"));
		// The closing text is split on its line feed into a list of lines.
		assertEquals(Arrays.asList("Dank u", "Tot ziens"), source.getValue("sluittekst"));
		// VAT rows of kind C/F or without allocation are left out
		assertEquals(Arrays.asList("H21"), rows(source, "btwregels", "toerekening"));
		// Concept 5 has no lines, so building its source fails with this message key instead of
		// giving an empty invoice.
		assertEquals("msg-factuur-heeft-geen-factuurregels", assertThrows(UserMessageException.class, () -> source("000000005")).getMessage());
	}
}
