/*
 * Carries one VAT line for the printout as serializable properties with plain accessors: the
 * allocation key, the VAT rate, the calculation and settlement modes, and the base and VAT
 * amounts.
 */
package nl.braravel.billing.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Een btw-regel voor de afdruk: de toerekening met haar btw-gegevens uit FISBTW en de bedragen
 * van de factuur.
 */
public class ToerekeningBean implements Serializable
{
	private String toerekening;
	/**
	 * The percentage is a BigDecimal, so fractional rates keep their exact scale, while the two
	 * amounts are stored as long.
	 */
	private BigDecimal BTWPercentage;
	private String BTWBerekeningswijze;
	private String BTWVerrekeningswijze;
	/**
	 * The grondslag and BTWBedrag fields default to 0 rather than null, so an amount that was
	 * never set reads as zero.
	 */
	private long grondslag;
	private long BTWBedrag;

	public String getToerekening() { return toerekening; }
	public void setToerekening(String toerekening) { this.toerekening = toerekening; }
	public BigDecimal getBTWPercentage() { return BTWPercentage; }
	public void setBTWPercentage(BigDecimal percentage) { BTWPercentage = percentage; }
	public String getBTWBerekeningswijze() { return BTWBerekeningswijze; }
	public void setBTWBerekeningswijze(String berekeningswijze) { BTWBerekeningswijze = berekeningswijze; }
	public String getBTWVerrekeningswijze() { return BTWVerrekeningswijze; }
	public void setBTWVerrekeningswijze(String verrekeningswijze) { BTWVerrekeningswijze = verrekeningswijze; }
	public long getGrondslag() { return grondslag; }
	public void setGrondslag(long grondslag) { this.grondslag = grondslag; }
	public long getBTWBedrag() { return BTWBedrag; }
	public void setBTWBedrag(long bedrag) { BTWBedrag = bedrag; }
}
