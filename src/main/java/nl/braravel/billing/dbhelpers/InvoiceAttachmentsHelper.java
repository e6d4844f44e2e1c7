package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;

import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connectors.InvoiceAttachmentsConnector;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.Attachment;

/** De bijlagen van conceptfacturen (tabel INVOICEATTACHMENTS van de database "billing"). */
public class InvoiceAttachmentsHelper {

	public static String getInvoiceAttachmentsPath() {
		return ApplicationConfiguration.getInstance().getInvoiceAttachmentsPath();
	}

	/** Alle bijlagen van de conceptfactuur, ook de interne. */
	static ArrayList<InvoiceAttachments> getInvoiceAttachments(long conceptfactuurnummer) throws Exception {
		ArrayList<InvoiceAttachments> attachments = new ArrayList<InvoiceAttachments>();
		for (InvoiceAttachments attachment : new Manager<InvoiceAttachments>(InvoiceAttachments.class, DBData.getDefaultDBData("billing")).getCollection(QueryFactory.create())) {
			if (attachment.getConceptfactuurnummer() == conceptfactuurnummer) {
				attachments.add(attachment);
			}
		}
		return attachments;
	}

	/** De bijlagen die met de factuur meegaan. */
	public static ArrayList getInvoiceAttachmentsWithoutIntern(long conceptfactuurnummer) throws Exception {
		ArrayList attachments = new ArrayList();
		for (InvoiceAttachments attachment : getInvoiceAttachments(conceptfactuurnummer)) {
			if (!attachment.getIntern()) {
				attachments.add(attachment);
			}
		}
		return attachments;
	}

	/** Alleen de rij: het bestand kan ook bij andere facturen horen (een vaste bijlage). */
	public static void removeInvoiceAttachment(long conceptfactuurnummer, InvoiceAttachments attachment) throws Exception {
		if (attachment.getConceptfactuurnummer() == conceptfactuurnummer) {
			attachment.delete();
		}
	}

	/** De bijlagen (Attachment) weer als bijlagen van de conceptfactuur, met hun inhoud in de tabel. */
	public static void reCreateInvoiceAttachmentsFromAttachments(String conceptNummer, ArrayList attachments) throws Exception {
		for (Object o : attachments) {
			Attachment attachment = (Attachment) o;
			InvoiceAttachmentsDataBean bean = new InvoiceAttachmentsDataBean();
			bean.setConceptfactuurnummer(Long.parseLong(conceptNummer.trim()));
			bean.setName(attachment.getFileName());
			bean.setPath(getInvoiceAttachmentsPath());
			bean.setAttachment(attachment.getData());
			InvoiceAttachmentsConnector.getInstance().create(bean);
		}
	}
}
