package nl.braravel.dbdata;

import nl.quarara.jsql.DBData;

/**
 * Een database van FAK met een eigen naam (bijvoorbeeld "billing" of "verzorgingsgebied").
 */
public class FAKDBData extends DBData {

	public FAKDBData(String name, String system, String library, String user, String password) {
		super(name, system, library, user, password);
	}
}
