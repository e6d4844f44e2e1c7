package nl.braravel.dbdata;

import nl.quarara.jsql.DBData;

/**
 * De database "qgpl" op het systeem, in de gegeven bibliotheek.
 */
public class QgplDBData extends DBData {

	public QgplDBData(String system, String library, String user, String password) {
		super("qgpl", system, library, user, password);
	}
}
