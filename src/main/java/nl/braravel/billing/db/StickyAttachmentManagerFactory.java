/*
 * Builds a new StickyAttachment Manager on every call; nothing is cached and callers cannot pass
 * in a database.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

public class StickyAttachmentManagerFactory {

	/** De database "billing" uit de instellingen. */
	public static Manager<StickyAttachment> getInstance() {
		return new Manager<StickyAttachment>(StickyAttachment.class, DBData.getDefaultDBData("billing"));
	}
}
