/*
 * Holds the values for one new attachment row of a concept invoice, built by
 * InvoiceAttachmentsHelper from a mail Attachment and passed to
 * InvoiceAttachmentsConnector.create.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Een bijlage bij een conceptfactuur (zie InvoiceAttachments).
 */
public class InvoiceAttachmentsDataBean implements Serializable {

	/**
	 * Links the row to its concept invoice; the helper fills it by parsing the trimmed concept
	 * number text.
	 */
	private long conceptfactuurnummer;
	private String name;
	private String path;
	/**
	 * The file content; when it is null or empty, archiving reads the file at path plus name
	 * instead.
	 */
	private byte[] attachment;

	public long getConceptfactuurnummer() { return conceptfactuurnummer; }
	public void setConceptfactuurnummer(long value) { conceptfactuurnummer = value; }
	public String getName() { return name; }
	public void setName(String value) { name = value; }
	public String getPath() { return path; }
	public void setPath(String value) { path = value; }
	public byte[] getAttachment() { return attachment; }
	public void setAttachment(byte[] value) { attachment = value; }
}
