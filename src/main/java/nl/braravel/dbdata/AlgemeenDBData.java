package nl.braravel.dbdata;

import nl.quarara.jsql.DBData;

/**
 * De database "algemeen" op het systeem, in de gegeven bibliotheek.
 */
public class AlgemeenDBData extends DBData {

	public AlgemeenDBData(String system, String library, String user, String password) {
		super("algemeen", system, library, user, password);
	}
}
