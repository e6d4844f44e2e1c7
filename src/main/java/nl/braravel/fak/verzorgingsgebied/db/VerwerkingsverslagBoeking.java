package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een regel van het verslag van een boekingsrun van een gebruiker (tabel VERWERKINGSVERSLAGBOEKING).
 */
public interface VerwerkingsverslagBoeking extends BusinessObject {

	String getGebruikersCode() throws Exception;
	long getRunnummer() throws Exception;
	int getVolgnr() throws Exception;
	String getGebrID() throws Exception;
	String getAdmAdministratieNummer() throws Exception;
	long getConceptnummer() throws Exception;
	String getFactuurnummer() throws Exception;
}
