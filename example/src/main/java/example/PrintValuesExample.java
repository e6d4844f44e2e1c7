/*
 * Reads concept invoice 1, key 000000001, into an invoice data source and prints its relation and
 * company values by name. It then walks the invoice lines and the VAT lines as row groups, passing
 * money values through the session's amount formatter.
 */
package example;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.util.datasources.FactuurDataSource;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.jsql.Manager;

/** The print values of concept invoice 1, amounts formatted by the session. */
public class PrintValuesExample {

	public static void run() throws Exception {
		SessionExample.login();
		Factuur factuur = new Manager<Factuur>(Factuur.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase()).findByPrimaryKey("000000001");
		FactuurDataSource values = new FactuurDataSource(factuur);
		System.out.println("Concept " + values.getValue("fktConceptNummer") + " for " + values.getValue("relatieNaam") + ", "
				+ values.getValue("relatieAdres") + ", " + values.getValue("relatiePlaats") + ", IBAN " + values.getValue("relatieIBAN"));
		System.out.println("From " + values.getValue("bedrijfsgegevenNaam") + ", " + values.getValue("bedrijfsgegevenPlaats") + ", IBAN " + values.getValue("bedrijfsgegevenIBAN"));
		// The group name prefixes each value name; a line of kind S prints its subtotal, any other
		// kind its quantity and formatted amount.
		while (values.hasNext("factuurregels")) {
			boolean subtotaal = "S".equals(values.getValue("factuurregels.fktRSoortRegel"));
			System.out.println("  " + values.getValue("factuurregels.fktROmschrijving1") + ": "
					+ (subtotaal ? "subtotal " + values.getValue("factuurregels.subtotaal")
							: "quantity " + values.getValue("factuurregels.fktRAantal") + ", amount " + amount(values.getValue("factuurregels.fktRBerekendBedrag"))));
		}
		// VAT lines print allocation and percentage, with both the VAT amount and its base
		// formatted.
		while (values.hasNext("btwregels")) {
			System.out.println("  VAT " + values.getValue("btwregels.toerekening") + " " + values.getValue("btwregels.BTWPercentage") + "%: "
					+ amount(values.getValue("btwregels.BTWBedrag")) + " over " + amount(values.getValue("btwregels.grondslag")));
		}
	}

	/** Amounts in cents as the session's amount formatter shows them. */
	static Object amount(Object value) {
		// Only Long values are formatted; a String, a null or any other type is returned unchanged
		// and printed as it is.
		return value instanceof Long ? Formathelper.getFormattedAmount((Long) value) : value;
	}
}
