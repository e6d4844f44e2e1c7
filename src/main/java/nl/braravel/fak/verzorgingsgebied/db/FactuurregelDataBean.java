/*
 * Holds the same eleven fields as Factuurregel in plain mutable fields, whose getters, unlike
 * Factuurregel's, throw no checked exceptions; Factuurregel.getFactuurregelDataBean returns this
 * type.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * De gegevens van een factuurregel (zie Factuurregel).
 */
public class FactuurregelDataBean implements Serializable {

	private String fktConceptNummer;
	private int fktRNummer;
	/**
	 * No check on the value: any string, including null, can be set, and it is null until set.
	 */
	private String fktRSoortRegel;
	private String fktROmschrijving1;
	private String fktROmschrijving2;
	/**
	 * Quantity, price and calculated amount are whole longs with no decimal point of their own;
	 * fktRAantalDecAantal is a separate int beside the quantity.
	 */
	private long fktRAantal;
	private int fktRAantalDecAantal;
	private long fktRPrijs;
	private String fktREenheid;
	/**
	 * All three numbers are 0 on a new bean, so an unfilled bean reads as a zero-amount line
	 * rather than failing.
	 */
	private long fktRBerekendBedrag;
	private String fktRBTWToerekeningAtr;

	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String value) { fktConceptNummer = value; }
	public int getFktRNummer() { return fktRNummer; }
	public void setFktRNummer(int value) { fktRNummer = value; }
	public String getFktRSoortRegel() { return fktRSoortRegel; }
	public void setFktRSoortRegel(String value) { fktRSoortRegel = value; }
	public String getFktROmschrijving1() { return fktROmschrijving1; }
	public void setFktROmschrijving1(String value) { fktROmschrijving1 = value; }
	public String getFktROmschrijving2() { return fktROmschrijving2; }
	public void setFktROmschrijving2(String value) { fktROmschrijving2 = value; }
	public long getFktRAantal() { return fktRAantal; }
	public void setFktRAantal(long value) { fktRAantal = value; }
	public int getFktRAantalDecAantal() { return fktRAantalDecAantal; }
	public void setFktRAantalDecAantal(int value) { fktRAantalDecAantal = value; }
	public long getFktRPrijs() { return fktRPrijs; }
	public void setFktRPrijs(long value) { fktRPrijs = value; }
	public String getFktREenheid() { return fktREenheid; }
	public void setFktREenheid(String value) { fktREenheid = value; }
	public long getFktRBerekendBedrag() { return fktRBerekendBedrag; }
	public void setFktRBerekendBedrag(long value) { fktRBerekendBedrag = value; }
	public String getFktRBTWToerekeningAtr() { return fktRBTWToerekeningAtr; }
	public void setFktRBTWToerekeningAtr(String value) { fktRBTWToerekeningAtr = value; }
}
