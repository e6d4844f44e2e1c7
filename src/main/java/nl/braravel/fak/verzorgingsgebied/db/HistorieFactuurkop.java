/*
 * Read-only booked invoice header: every getter returns text, and unlike Factuur it has no setters
 * and no line or BTW collections.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * De kop van een geboekte (historische) factuur (tabel HISTORIEFACTUURKOP), sleutel administratie en factuurnummer.
 */
public interface HistorieFactuurkop extends BusinessObject {

	String getAdmAdministratieNummer() throws Exception;
	String getHstFNummer() throws Exception;
	String getHstFOorsprConceptnr() throws Exception;
	String getHstFDatum() throws Exception;
	String getHstFBoekjaar() throws Exception;
	String getHstFPeriode() throws Exception;
	/**
	 * Holds the gebruiksgroep on the header itself, a field Factuur does not expose.
	 */
	String getHstFGebruiksgroepAtr() throws Exception;
	String getHstFStamkode() throws Exception;
	String getHstFDebiteurnummer() throws Exception;
	String getHstFReferentieOmschr() throws Exception;
}
