package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een bijlage bij een conceptfactuur (tabel INVOICEATTACHMENTS van de database "billing"). Intern
 * zijn de bijlagen die alleen in het archief horen, niet bij de verzonden factuur.
 */
public interface InvoiceAttachments extends BusinessObject {

	long getConceptfactuurnummer() throws Exception;
	String getName() throws Exception;
	String getPath() throws Exception;
	byte[] getAttachment() throws Exception;
	boolean getIntern() throws Exception;
}
