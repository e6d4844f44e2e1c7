/*
 * Stores attachment rows for concept invoices through one shared instance, always in the default
 * database named billing.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

/**
 * Slaat bijlagen van conceptfacturen op in de database "billing".
 */
public class InvoiceAttachmentsConnector {

	private static final InvoiceAttachmentsConnector instance = new InvoiceAttachmentsConnector();

	public static InvoiceAttachmentsConnector getInstance() {
		return instance;
	}

	public void create(InvoiceAttachmentsDataBean bean) throws Exception {
		// Each call builds a new Manager and looks up the billing database again, then hands the
		// bean to Manager.create.
		new Manager<InvoiceAttachments>(InvoiceAttachments.class, DBData.getDefaultDBData("billing")).create(bean);
	}
}
