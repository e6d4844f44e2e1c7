package nl.quarara.spoolfilemanager.db;

import java.util.Date;

import nl.quarara.jsql.BusinessObject;

/**
 * A document the spool file manager stored (table DOCUMENTLOG): its file on the IFS, when it was
 * logged, and whose document it is (ledger type 1/D debtor, 2/C creditor).
 */
public interface DocumentLog extends BusinessObject {

	String getUrl() throws Exception;
	void setUrl(String url) throws Exception;
	Date getLogTime() throws Exception;
	Date getLogDate() throws Exception;
	String getLedgerType() throws Exception;
	String getDocumentType() throws Exception;
	String getCompanyId() throws Exception;
	String getLedgerPartnerId() throws Exception;
	String getInvoiceId() throws Exception;
}
