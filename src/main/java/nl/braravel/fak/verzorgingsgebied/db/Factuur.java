/*
 * Concept invoice header as exposed through jsql: mostly text getters, two setters, and two
 * collections that reach the lines and BTW data by query.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.util.Collection;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.BusinessObject;

/**
 * Een conceptfactuur van FAK (tabel FACTUUR in de bibliotheek van het verzorgingsgebied); regels en BTW-gegevens delen het conceptnummer.
 */
public interface Factuur extends BusinessObject {

	String getFktConceptNummer() throws Exception;
	String getAdmAdministratieNummer() throws Exception;
	/**
	 * Date, year and period come back as String, not as date or number types, so parse them before
	 * calculating.
	 */
	String getFktDatum() throws Exception;
	String getFktBoekjaar() throws Exception;
	String getFktPeriode() throws Exception;
	String getFktStamkode() throws Exception;
	String getFktDebiteurnummer() throws Exception;
	String getFktBurgerservicenr() throws Exception;
	String getFktReferentieOmschr() throws Exception;
	String getFktVerzendomschrijving() throws Exception;
	String getFktValuta() throws Exception;
	String getFktMethodeVerstuurd() throws Exception;
	String getFktCodeAfdrukken() throws Exception;
	String getFktIndicatieBijlage() throws Exception;
	String getFktCrediteren() throws Exception;
	String getFktRedeCrediteren() throws Exception;
	String getFktBlokkeerAutoBet() throws Exception;
	String getFktSluittekst() throws Exception;
	/**
	 * Only the attachment indicator and closing text can be changed through this interface; every
	 * other field is read-only here.
	 */
	void setFktIndicatieBijlage(String fktIndicatieBijlage) throws Exception;
	void setFktSluittekst(String fktSluittekst) throws Exception;
	/**
	 * The caller's Query decides which of the invoice's lines or BTW rows come back.
	 */
	Collection<Factuurregel> getFactuurregelCollection(Query query) throws Exception;
	Collection<BTWGegevens> getBTWgegevensCollection(Query query) throws Exception;
}
