/*
 * Holds a debtor's dispatch data as plain serializable string properties: the dispatch code, the
 * print flag, the sending method, and the name and address fields for the printout. There is no
 * logic beyond getters and setters, so each value is exactly what the caller set, and null until
 * it is set.
 */
package nl.braravel.billing.bean;

import java.io.Serializable;

/**
 * Verzendgegevens (DC) van een debiteur zoals programma DCALE1 ze geeft: code verzenden,
 * afdrukken, methode versturen en de naw-gegevens voor de afdruk (relatie<X>).
 */
public class DCGegevensBean implements Serializable
{
	private String codeVerzenden;
	private String factuurAfdrukken;
	private String methodeVersturen;
	/**
	 * The remaining fields hold the printed relation data as strings, so numeric-looking values
	 * such as relatienummer keep any padding or leading zeros exactly as given.
	 */
	private String stamcode;
	private String relatienummer;
	private String naam;
	private String adres;
	private String postcode;
	private String plaats;

	public String getCodeVerzenden() { return codeVerzenden; }
	public void setCodeVerzenden(String codeVerzenden) { this.codeVerzenden = codeVerzenden; }
	public String getFactuurAfdrukken() { return factuurAfdrukken; }
	public void setFactuurAfdrukken(String factuurAfdrukken) { this.factuurAfdrukken = factuurAfdrukken; }
	public String getMethodeVersturen() { return methodeVersturen; }
	public void setMethodeVersturen(String methodeVersturen) { this.methodeVersturen = methodeVersturen; }
	public String getStamcode() { return stamcode; }
	public void setStamcode(String stamcode) { this.stamcode = stamcode; }
	public String getRelatienummer() { return relatienummer; }
	public void setRelatienummer(String relatienummer) { this.relatienummer = relatienummer; }
	public String getNaam() { return naam; }
	public void setNaam(String naam) { this.naam = naam; }
	public String getAdres() { return adres; }
	public void setAdres(String adres) { this.adres = adres; }
	public String getPostcode() { return postcode; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public String getPlaats() { return plaats; }
	public void setPlaats(String plaats) { this.plaats = plaats; }
}
