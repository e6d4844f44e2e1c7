/*
 * Read-only template header whose stamkode, debiteurnummer, referentie, verzendomschrijving and
 * valuta fields match fields of Factuur; it offers no lines, BTW data or setters.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een standaardfactuur, het voorbeeld voor nieuwe conceptfacturen (tabel STANDAARDFACTUUR).
 */
public interface StandaardFactuur extends BusinessObject {

	String getStdFNummer() throws Exception;
	String getAdmAdministratieNummer() throws Exception;
	String getStdFStamkode() throws Exception;
	String getStdFDebiteurnummer() throws Exception;
	String getStdFReferentieOmschr() throws Exception;
	String getStdFVerzendomschrijving() throws Exception;
	String getStdFValuta() throws Exception;
}
