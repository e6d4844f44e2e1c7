/*
 * Builds jsql Managers for per-user version registrations, bound to the default database instead
 * of a service-area database.
 */
package nl.braravel.fak.qgpl.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * De versieaanmelding in de standaard database (QGPL).
 */
public class FAK400VersieaanmeldManagerFactory {

	/**
	 * Returns a new Manager on each call.
	 */
	public static Manager<FAK400Versieaanmeld> getInstance() {
		return new Manager<FAK400Versieaanmeld>(FAK400Versieaanmeld.class, BillingDBPersistenceManager.getDefaultDataBase());
	}
}
