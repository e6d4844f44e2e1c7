package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een gebruiksgroep van een administratie (tabel GEBRUIKSGROEP).
 */
public interface Gebruiksgroep extends BusinessObject {

	String getGbrGrpCode() throws Exception;
	String getAdmAdministratieNummer() throws Exception;
	int getGbrGrpStickyAttachment() throws Exception;
}
