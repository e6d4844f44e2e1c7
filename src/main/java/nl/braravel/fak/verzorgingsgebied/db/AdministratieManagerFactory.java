/*
 * Creates a new administration Manager on each call, bound to whatever service-area database
 * BillingDBPersistenceManager holds at that moment.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * De administraties in het verzorgingsgebied.
 */
public class AdministratieManagerFactory {

	public static Manager<Administratie> getInstance() {
		return new Manager<Administratie>(Administratie.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase());
	}
}
