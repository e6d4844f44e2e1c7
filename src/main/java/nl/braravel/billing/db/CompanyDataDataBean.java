/*
 * Carries the company details of one administration as plain strings, filled from a CompanyData
 * row and returned by CompanyDataHelper.getCompanyData. Every field starts as null and each setter
 * stores the value exactly as given, with no trimming or checking.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * De bedrijfsgegevens van een administratie (zie CompanyData); de rapporten lezen ze als bedrijfsgegeven<Naam>.
 */
public class CompanyDataDataBean implements Serializable {

	/**
	 * The administration code; CompanyDataHelper finds the company data by this code as the
	 * primary key.
	 */
	private String administratie;
	private String naam;
	private String adres;
	private String postcode;
	private String plaats;
	private String telefoon;
	private String email;
	/**
	 * IBAN, BIC and BTWNummer keep their upper-case field names, so their accessors are getIBAN,
	 * getBIC and getBTWNummer rather than camel-cased forms.
	 */
	private String IBAN;
	private String BIC;
	private String kvKNummer;
	private String BTWNummer;

	/**
	 * All accessors are plain reads and writes, so null, empty or untrimmed text passes through to
	 * whoever reads the bean.
	 */
	public String getAdministratie() { return administratie; }
	public void setAdministratie(String value) { administratie = value; }
	public String getNaam() { return naam; }
	public void setNaam(String value) { naam = value; }
	public String getAdres() { return adres; }
	public void setAdres(String value) { adres = value; }
	public String getPostcode() { return postcode; }
	public void setPostcode(String value) { postcode = value; }
	public String getPlaats() { return plaats; }
	public void setPlaats(String value) { plaats = value; }
	public String getTelefoon() { return telefoon; }
	public void setTelefoon(String value) { telefoon = value; }
	public String getEmail() { return email; }
	public void setEmail(String value) { email = value; }
	public String getIBAN() { return IBAN; }
	public void setIBAN(String value) { IBAN = value; }
	public String getBIC() { return BIC; }
	public void setBIC(String value) { BIC = value; }
	public String getKvKNummer() { return kvKNummer; }
	public void setKvKNummer(String value) { kvKNummer = value; }
	public String getBTWNummer() { return BTWNummer; }
	public void setBTWNummer(String value) { BTWNummer = value; }
}
