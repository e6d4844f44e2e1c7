/*
 * Creates a new FISBTW Manager per call on the service-area database, which FAKSessionBean's
 * constructor sets from the user's last service area.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * De BTW-instellingen in het verzorgingsgebied.
 */
public class FISBTWManagerFactory {

	public static Manager<FISBTW> getInstance() {
		return new Manager<FISBTW>(FISBTW.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase());
	}
}
