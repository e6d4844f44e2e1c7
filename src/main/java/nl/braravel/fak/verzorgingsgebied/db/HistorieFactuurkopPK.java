/*
 * Mutable key object for HistorieFactuurkop lookups, with both parts null until set.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * De sleutel van HistorieFactuurkop: administratie en factuurnummer (negen cijfers).
 */
public class HistorieFactuurkopPK implements Serializable {

	private String admAdministratieNummer;
	/**
	 * A String, so leading zeros of the nine-digit number are kept; nothing here checks length or
	 * digits.
	 */
	private String hstFNummer;

	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String value) { admAdministratieNummer = value; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String value) { hstFNummer = value; }
}
