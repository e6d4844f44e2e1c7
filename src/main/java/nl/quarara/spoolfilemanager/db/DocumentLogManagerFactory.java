/*
 * Gives a new DocumentLog Manager per call on the dbmanager settings, the same database
 * SfmDBConfig reads.
 */
package nl.quarara.spoolfilemanager.db;

import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

public class DocumentLogManagerFactory {

	/** In the spool file manager's database. */
	public static Manager<DocumentLog> getInstance() {
		return new Manager<DocumentLog>(DocumentLog.class, DBData.getDefaultDBData("dbmanager"));
	}
}
