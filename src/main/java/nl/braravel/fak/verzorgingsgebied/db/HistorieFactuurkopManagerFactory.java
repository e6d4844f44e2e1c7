package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

/**
 * De historische factuurkoppen in de gegeven database.
 */
public class HistorieFactuurkopManagerFactory {

	public static Manager<HistorieFactuurkop> getInstance(DBData db) {
		return new Manager<HistorieFactuurkop>(HistorieFactuurkop.class, db);
	}
}
