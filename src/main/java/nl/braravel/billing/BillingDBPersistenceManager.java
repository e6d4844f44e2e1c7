package nl.braravel.billing;

import nl.quarara.jsql.DBData;

/**
 * De standaard database (QGPL bij het aanmelden, daarna de algemene gegevens) en de database van
 * het verzorgingsgebied. Per thread (en de threads die die start), met de laatst gezette als
 * terugval voor andere threads.
 */
public class BillingDBPersistenceManager {

	private static final Holder defaultDataBase = new Holder();
	private static final Holder verzorgingsgebiedDataBase = new Holder();

	public static void setDefaultDataBase(DBData db) {
		defaultDataBase.put(db);
	}

	public static DBData getDefaultDataBase() {
		return defaultDataBase.get();
	}

	public static void setVerzorgingsgebiedDataBase(DBData db) {
		verzorgingsgebiedDataBase.put(db);
	}

	public static DBData getVerzorgingsgebiedDataBase() {
		return verzorgingsgebiedDataBase.get();
	}

	private static class Holder extends InheritableThreadLocal<DBData> {
		private volatile DBData global;

		void put(DBData db) {
			set(db);
			global = db;
		}

		@Override
		public DBData get() {
			DBData db = super.get();
			return db != null ? db : global;
		}
	}
}
