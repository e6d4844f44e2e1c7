/*
 * Describes one invoice submission row as a business object: getters read its columns, each setter
 * writes one column, and update applies a whole InvoiceProcessDataBean at once.
 * InvoiceProcessConnector creates rows, and InvoiceProcessHelper finds one by data library plus
 * concept invoice number. BillingConnectionHelper opens the process's own connection from its
 * system, user, password and data library, while HistorischeFactuurHelper casts getObject to
 * HistorieFactuurkop when archiving.
 */
package nl.braravel.billing.db;

import java.sql.DataTruncation;
import java.sql.Timestamp;

import nl.quarara.jsql.BusinessObject;

/**
 * Een factuur die ter verwerking is aangeboden (tabel INVOICEPROCESS van de database "billing").
 * Elke set-methode schrijft direct naar de database. getObject geeft de conceptfactuur (Factuur) of,
 * na het boeken, de historische factuurkop (HistorieFactuurkop) waar het proces mee werkt.
 */
public interface InvoiceProcess extends BusinessObject {

	int getStatus() throws Exception;
	boolean getError() throws Exception;
	Timestamp getSubmitTimeStamp() throws Exception;
	/**
	 * Together with getDataBibliotheek this is the key by which InvoiceProcessHelper looks a row
	 * up.
	 */
	long getConceptfactuurnummer() throws Exception;
	long getDefinitieffactuurnummer() throws Exception;
	/**
	 * Typed as Object, so callers cast it; a value of another type fails with ClassCastException
	 * at the cast.
	 */
	Object getObject() throws Exception;
	boolean getPDFCreated() throws Exception;
	String getSoortXML() throws Exception;
	String getGegevensSoort() throws Exception;
	String getJobLog() throws Exception;
	/**
	 * getUserID, getPassword and getSysteem open the process connection, which then works in
	 * getDataBibliotheek.
	 */
	String getUserID() throws Exception;
	String getPassword() throws Exception;
	String getSysteem() throws Exception;
	String getAdministratie() throws Exception;
	String getGebruiksgroep() throws Exception;
	long getRunnummer() throws Exception;
	long getSubmitSequence() throws Exception;
	String getGebrID() throws Exception;
	String getVolgnr() throws Exception;
	String getTransnr() throws Exception;
	String getDataOmgeving() throws Exception;
	String getGebruiksgroepBoekjaar() throws Exception;
	String getDataBibliotheek() throws Exception;
	String getFactuurDatum() throws Exception;
	String getBoekjaar() throws Exception;
	String getPeriode() throws Exception;
	String getFAKVersie() throws Exception;
	String getMethodeVersturen() throws Exception;
	String getFactuurAfdrukken() throws Exception;
	int getTplIndex() throws Exception;
	int getBpIndex() throws Exception;
	boolean getAddWritingPaper() throws Exception;
	InvoiceProcessDataBean getInvoiceProcessDataBean() throws Exception;
	/**
	 * Writes all values of the bean to this row in one call, as InvoiceProcessConnector.update
	 * does.
	 */
	void update(InvoiceProcessDataBean bean) throws Exception;

	void setAttachments(boolean attachments) throws Exception;
	void setStartTimeStamp(Timestamp startTimeStamp) throws Exception;
	void setEndTimeStamp(Timestamp endTimeStamp) throws Exception;
	/**
	 * Stores the object the process works on, which later reads get back through getObject.
	 */
	void setObject(Object object) throws Exception;
	void setStatus(int status) throws Exception;
	void setPDFCreated(boolean pdfCreated) throws Exception;
	/** De kolom is begrensd: een te lange tekst geeft DataTruncation. */
	void setJobLog(String jobLog) throws DataTruncation, Exception;
	void setError(boolean error) throws Exception;
	void setOmschrijving(String omschrijving) throws Exception;
	void setRunnummer(long runnummer) throws Exception;
	void setGebrID(String gebrID) throws Exception;
	void setVolgnr(String volgnr) throws Exception;
	void setTransnr(String transnr) throws Exception;
	void setSubmitSequence(long submitSequence) throws Exception;
	void setDefinitieffactuurnummer(long definitieffactuurnummer) throws Exception;
}
