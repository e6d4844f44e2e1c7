package nl.quarara.spoolfilemanager.db;

import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

public class LetterPaperManagerFactory {

	/** The letter papers (table LETTERPAPER, key: the PDF's file name) in the spool file manager's database. */
	public static Manager<BusinessObject> getInstance() {
		return new Manager<BusinessObject>(BusinessObject.class, "LETTERPAPER", DBData.getDefaultDBData("dbmanager"));
	}
}
