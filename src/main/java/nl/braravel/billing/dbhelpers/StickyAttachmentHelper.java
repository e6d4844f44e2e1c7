package nl.braravel.billing.dbhelpers;

import java.util.Collection;

import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.db.StickyAttachmentManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.quarara.jsql.QueryFactory;

public class StickyAttachmentHelper {

	/** De vaste bijlage die de gebruiksgroep heeft gekozen; null bij 0 (geen) of een onbekende. */
	public static StickyAttachment getStickyAttachment(Gebruiksgroep gebruiksgroep) throws Exception {
		int index = gebruiksgroep.getGbrGrpStickyAttachment();
		try {
			return index > 0 ? StickyAttachmentManagerFactory.getInstance().findByPrimaryKey(index) : null;
		} catch (Exception notFound) {
			return null;
		}
	}

	/** De bestandsnaam van de vaste bijlage van de gebruiksgroep. */
	public static String getAttachmentsName(Gebruiksgroep gebruiksgroep) throws Exception {
		return getStickyAttachment(gebruiksgroep).getNaam().trim();
	}

	public static Collection getStickyAttachmentCollection() throws Exception {
		return StickyAttachmentManagerFactory.getInstance().getCollection(QueryFactory.create());
	}
}
