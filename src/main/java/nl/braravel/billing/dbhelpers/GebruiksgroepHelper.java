/*
 * Finds a user group by its code and gets the content of its sticky attachment through
 * StickyAttachmentHelper.
 */
package nl.braravel.billing.dbhelpers;

import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;

public class GebruiksgroepHelper {

	public static Gebruiksgroep getGebruiksgroep(String code) throws Exception {
		return GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(code);
	}

	/** De inhoud van de vaste bijlage van de gebruiksgroep; null zonder vaste bijlage. */
	public static byte[] getStickyAttachment(Gebruiksgroep gebruiksgroep) throws Exception {
		StickyAttachment stickyAttachment = StickyAttachmentHelper.getStickyAttachment(gebruiksgroep);
		// Null means there is no sticky attachment, or, if getAttachment returns null, that it has
		// no content.
		return stickyAttachment == null ? null : stickyAttachment.getAttachment();
	}
}
