package nl.braravel.billing.dbhelpers;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.jsql.DBData;

public class InvoiceProcessHelper {

	public static void removeInvoiceProcess(InvoiceProcess invoiceProcess) throws Exception {
		invoiceProcess.delete();
	}

	/**
	 * Het proces van de conceptfactuur waaruit de historische factuur is ontstaan, in de
	 * databibliotheek van het verzorgingsgebied; null als er geen is.
	 */
	public static InvoiceProcess getInvoiceProcess(HistorieFactuurkop factuur) throws Exception {
		InvoiceProcessDataBean key = new InvoiceProcessDataBean();
		key.setDataBibliotheek(BillingDBPersistenceManager.getVerzorgingsgebiedDataBase().getLibrary());
		key.setConceptfactuurnummer(Long.parseLong(factuur.getHstFOorsprConceptnr().trim()));
		try {
			return InvoiceProcessManagerFactory.getInstance(DBData.getDefaultDBData("billing")).findByPrimaryKey(key);
		} catch (Exception notFound) {
			return null;
		}
	}
}
