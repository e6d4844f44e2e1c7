/*
 * Gives a new Manager for booking report rows on each call, using the service-area database that
 * BillingDBPersistenceManager holds at the time of the call.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * Het boekingsverslag in het verzorgingsgebied.
 */
public class VerwerkingsverslagBoekingManagerFactory {

	public static Manager<VerwerkingsverslagBoeking> getInstance() {
		return new Manager<VerwerkingsverslagBoeking>(VerwerkingsverslagBoeking.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase());
	}
}
