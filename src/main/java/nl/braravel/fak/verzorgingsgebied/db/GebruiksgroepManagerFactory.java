/*
 * Returns a new Gebruiksgroep Manager per call, bound to the service-area database current at call
 * time; call it after FAKSessionBean has set that database.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * De gebruiksgroepen in het verzorgingsgebied.
 */
public class GebruiksgroepManagerFactory {

	public static Manager<Gebruiksgroep> getInstance() {
		return new Manager<Gebruiksgroep>(Gebruiksgroep.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase());
	}
}
