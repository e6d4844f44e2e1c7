/*
 * Returns a new Manager for Verzorgingsgebied records in the default database on each call; no
 * instance is kept.
 */
package nl.braravel.fak.algemeen.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * In de standaard database (de algemene gegevens).
 */
public class VerzorgingsgebiedManagerFactory {

	public static Manager<Verzorgingsgebied> getInstance() {
		return new Manager<Verzorgingsgebied>(Verzorgingsgebied.class, BillingDBPersistenceManager.getDefaultDataBase());
	}
}
