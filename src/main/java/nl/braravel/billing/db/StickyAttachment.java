package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een vaste bijlage die een gebruiksgroep aan elke factuur toevoegt (tabel STICKYATTACHMENT van de
 * database "billing").
 */
public interface StickyAttachment extends BusinessObject {

	int getIndex() throws Exception;
	String getNaam() throws Exception;
	byte[] getAttachment() throws Exception;
}
