/*
 * Key object for FISBTW lookups with one getter and setter per key part; the three int parts start
 * at 0 and toerekening at null until set.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * De sleutel van FISBTW.
 */
public class FISBTWPK implements Serializable {

	private int FISBedrijf;
	private int FISVestiging;
	private int FISBoekjaar;
	/**
	 * Text key part; BTWGegevens.getBTWToerekening also returns text.
	 */
	private String toerekening;

	public int getFISBedrijf() { return FISBedrijf; }
	public void setFISBedrijf(int value) { FISBedrijf = value; }
	public int getFISVestiging() { return FISVestiging; }
	public void setFISVestiging(int value) { FISVestiging = value; }
	public int getFISBoekjaar() { return FISBoekjaar; }
	public void setFISBoekjaar(int value) { FISBoekjaar = value; }
	public String getToerekening() { return toerekening; }
	public void setToerekening(String value) { toerekening = value; }
}
