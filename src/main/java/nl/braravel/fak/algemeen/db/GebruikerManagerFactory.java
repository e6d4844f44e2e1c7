package nl.braravel.fak.algemeen.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * In de standaard database (de algemene gegevens).
 */
public class GebruikerManagerFactory {

	public static Manager<Gebruiker> getInstance() {
		return new Manager<Gebruiker>(Gebruiker.class, BillingDBPersistenceManager.getDefaultDataBase());
	}
}
