package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een regel van een conceptfactuur (tabel FACTUURREGEL). Soort regel: A bedrag, S subtotaal, T tekst; C en F worden niet afgedrukt.
 */
public interface Factuurregel extends BusinessObject {

	String getFktConceptNummer() throws Exception;
	int getFktRNummer() throws Exception;
	String getFktRSoortRegel() throws Exception;
	String getFktROmschrijving1() throws Exception;
	String getFktROmschrijving2() throws Exception;
	long getFktRAantal() throws Exception;
	int getFktRAantalDecAantal() throws Exception;
	long getFktRPrijs() throws Exception;
	String getFktREenheid() throws Exception;
	long getFktRBerekendBedrag() throws Exception;
	String getFktRBTWToerekeningAtr() throws Exception;
	FactuurregelDataBean getFactuurregelDataBean() throws Exception;
}
