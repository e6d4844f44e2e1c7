/*
 * Carries the column values of one invoice submission, both for creating a row and for update on
 * an existing one. For a lookup key InvoiceProcessHelper sets only dataBibliotheek and
 * conceptfactuurnummer, leaving every other field at its default. Setters store values as given,
 * so objects passed in are shared, not copied, and primitive fields not set stay 0 or false.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * De gegevens van een factuurverwerking (zie InvoiceProcess), om een rij aan te maken of bij te werken.
 */
public class InvoiceProcessDataBean implements Serializable {

	private String dataOmgeving;
	private String administratie;
	private String gebruiksgroep;
	/**
	 * Half of the row key; a key bean needs this set together with conceptfactuurnummer.
	 */
	private String dataBibliotheek;
	private String gebruiksgroepBoekjaar;
	private String FAKVersie;
	/**
	 * systeem, userID and password become the sign-on of the process connection and of the
	 * database of the verzorgingsgebied.
	 */
	private String systeem;
	private String userID;
	private String password;
	/**
	 * The other half of the key; left unset it stays 0, which a lookup then uses as the number.
	 */
	private long conceptfactuurnummer;
	/**
	 * Serializing this bean also serializes this field, so the object stored here must itself be
	 * Serializable or serialization throws NotSerializableException.
	 */
	private Object object;
	/**
	 * factuurDatum, periode and boekjaar are kept as text; nothing here parses or checks them.
	 */
	private String factuurDatum;
	private String gegevensSoort;
	private String soortXML;
	private String methodeVersturen;
	private String factuurAfdrukken;
	/**
	 * error and status default to false and 0 when a caller does not set them before create.
	 */
	private boolean error;
	private int status;
	/**
	 * Kept as int, so unset values read as 0.
	 */
	private int tplIndex;
	private int bpIndex;
	private boolean addWritingPaper;
	/**
	 * InvoiceProcess has no getters for sent and printed, so these values only travel in the bean.
	 */
	private boolean sent;
	private boolean printed;
	private long submitSequence;
	/**
	 * Stays 0 until a definitive invoice number is set; InvoiceProcess also has its own setter for
	 * it.
	 */
	private long definitieffactuurnummer;
	/**
	 * Timestamp is mutable and only the reference is stored, so a caller changing it afterwards
	 * changes the bean as well.
	 */
	private java.sql.Timestamp startTimeStamp;
	/**
	 * InvoiceProcess offers only a getter for the submit time and only a setter for the start
	 * time.
	 */
	private java.sql.Timestamp submitTimeStamp;
	private boolean PDFCreated;
	/**
	 * omschrijving and attachments likewise have only setters in InvoiceProcess, no getters.
	 */
	private String omschrijving;
	private String periode;
	private String boekjaar;
	private String gebrID;
	private boolean attachments;

	public String getDataOmgeving() { return dataOmgeving; }
	public void setDataOmgeving(String value) { dataOmgeving = value; }
	public String getAdministratie() { return administratie; }
	public void setAdministratie(String value) { administratie = value; }
	public String getGebruiksgroep() { return gebruiksgroep; }
	public void setGebruiksgroep(String value) { gebruiksgroep = value; }
	public String getDataBibliotheek() { return dataBibliotheek; }
	public void setDataBibliotheek(String value) { dataBibliotheek = value; }
	public String getGebruiksgroepBoekjaar() { return gebruiksgroepBoekjaar; }
	public void setGebruiksgroepBoekjaar(String value) { gebruiksgroepBoekjaar = value; }
	public String getFAKVersie() { return FAKVersie; }
	public void setFAKVersie(String value) { FAKVersie = value; }
	public String getSysteem() { return systeem; }
	public void setSysteem(String value) { systeem = value; }
	public String getUserID() { return userID; }
	public void setUserID(String value) { userID = value; }
	public String getPassword() { return password; }
	public void setPassword(String value) { password = value; }
	public long getConceptfactuurnummer() { return conceptfactuurnummer; }
	public void setConceptfactuurnummer(long value) { conceptfactuurnummer = value; }
	public Object getObject() { return object; }
	public void setObject(Object value) { object = value; }
	public String getFactuurDatum() { return factuurDatum; }
	public void setFactuurDatum(String value) { factuurDatum = value; }
	public String getGegevensSoort() { return gegevensSoort; }
	public void setGegevensSoort(String value) { gegevensSoort = value; }
	public String getSoortXML() { return soortXML; }
	public void setSoortXML(String value) { soortXML = value; }
	public String getMethodeVersturen() { return methodeVersturen; }
	public void setMethodeVersturen(String value) { methodeVersturen = value; }
	public String getFactuurAfdrukken() { return factuurAfdrukken; }
	public void setFactuurAfdrukken(String value) { factuurAfdrukken = value; }
	public boolean getError() { return error; }
	public void setError(boolean value) { error = value; }
	public int getStatus() { return status; }
	public void setStatus(int value) { status = value; }
	public int getTplIndex() { return tplIndex; }
	public void setTplIndex(int value) { tplIndex = value; }
	public int getBpIndex() { return bpIndex; }
	public void setBpIndex(int value) { bpIndex = value; }
	public boolean getAddWritingPaper() { return addWritingPaper; }
	public void setAddWritingPaper(boolean value) { addWritingPaper = value; }
	public boolean getSent() { return sent; }
	public void setSent(boolean value) { sent = value; }
	public boolean getPrinted() { return printed; }
	public void setPrinted(boolean value) { printed = value; }
	public long getSubmitSequence() { return submitSequence; }
	public void setSubmitSequence(long value) { submitSequence = value; }
	public long getDefinitieffactuurnummer() { return definitieffactuurnummer; }
	public void setDefinitieffactuurnummer(long value) { definitieffactuurnummer = value; }
	public java.sql.Timestamp getStartTimeStamp() { return startTimeStamp; }
	public void setStartTimeStamp(java.sql.Timestamp value) { startTimeStamp = value; }
	public java.sql.Timestamp getSubmitTimeStamp() { return submitTimeStamp; }
	public void setSubmitTimeStamp(java.sql.Timestamp value) { submitTimeStamp = value; }
	public boolean getPDFCreated() { return PDFCreated; }
	public void setPDFCreated(boolean value) { PDFCreated = value; }
	public String getOmschrijving() { return omschrijving; }
	public void setOmschrijving(String value) { omschrijving = value; }
	public String getPeriode() { return periode; }
	public void setPeriode(String value) { periode = value; }
	public String getBoekjaar() { return boekjaar; }
	public void setBoekjaar(String value) { boekjaar = value; }
	public String getGebrID() { return gebrID; }
	public void setGebrID(String value) { gebrID = value; }
	public boolean getAttachments() { return attachments; }
	public void setAttachments(boolean value) { attachments = value; }
}
