package nl.braravel.billing.connectors;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.quarara.jsql.DBData;

/**
 * Maakt en wijzigt factuurverwerkingen in de database "billing".
 */
public class InvoiceProcessConnector {

	private static final InvoiceProcessConnector instance = new InvoiceProcessConnector();

	public static InvoiceProcessConnector getInstance() {
		return instance;
	}

	/** Een bestaande rij (zelfde bibliotheek en conceptnummer) geeft een fout. */
	public void create(InvoiceProcessDataBean bean) throws Exception {
		InvoiceProcessManagerFactory.getInstance(DBData.getDefaultDBData("billing")).create(bean);
	}

	public void update(InvoiceProcess invoiceProcess, InvoiceProcessDataBean bean) throws Exception {
		invoiceProcess.update(bean);
	}
}
