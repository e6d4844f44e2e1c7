/*
 * Answers questions about concept invoices through one shared instance, asking each invoice for
 * its stored lines with a new query from QueryFactory.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.jsql.QueryFactory;

/**
 * Vragen over conceptfacturen in de database van het verzorgingsgebied.
 */
public class FactuurConnector {

	private static final FactuurConnector instance = new FactuurConnector();

	public static FactuurConnector getInstance() {
		return instance;
	}

	public boolean hasSavedFactuurregels(Factuur factuur) throws Exception {
		// True when the invoice already has at least one stored line; an invoice with no lines
		// gives false.
		return !factuur.getFactuurregelCollection(QueryFactory.create()).isEmpty();
	}
}
