/*
 * Builds a new InvoiceProcess Manager on the given database on every call; nothing is cached.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

public class InvoiceProcessManagerFactory {

	public static Manager<InvoiceProcess> getInstance(DBData db) {
		return new Manager<InvoiceProcess>(InvoiceProcess.class, db);
	}

}
