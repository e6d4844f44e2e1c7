package nl.braravel.fak.algemeen.db;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.quarara.jsql.Manager;

/**
 * In de standaard database (de algemene gegevens).
 */
public class AutorisatieVerzorgingsgebiedManagerFactory {

	public static Manager<AutorisatieVerzorgingsgebied> getInstance() {
		return new Manager<AutorisatieVerzorgingsgebied>(AutorisatieVerzorgingsgebied.class, BillingDBPersistenceManager.getDefaultDataBase());
	}
}
