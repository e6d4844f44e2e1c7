package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * De BTW-gegevens van een conceptfactuur per toerekening (tabel BTWGEGEVENS).
 */
public interface BTWGegevens extends BusinessObject {

	String getFktConceptNummer() throws Exception;
	int getFktRNummer() throws Exception;
	String getFktRSoortRegel() throws Exception;
	String getBTWToerekening() throws Exception;
	long getBTWGrondslag() throws Exception;
	long getBTWBedrag() throws Exception;
}
