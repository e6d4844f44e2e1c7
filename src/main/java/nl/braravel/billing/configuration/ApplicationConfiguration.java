/*
 * Serves processing options from the application settings through one shared instance, and each
 * getter looks up its key in Application.getApplicationSettings on every call and converts the
 * trimmed text.
 */
package nl.braravel.billing.configuration;

import java.util.Properties;

import nl.braravel.billing.Application;

/**
 * De verwerkingsopties uit de instellingen van de applicatie (billing.properties).
 */
public class ApplicationConfiguration {

	private static final ApplicationConfiguration instance = new ApplicationConfiguration();

	public static ApplicationConfiguration getInstance() {
		return instance;
	}

	private String get(String key) {
		Properties p = Application.getApplicationSettings();
		// A missing key yields an empty string, so the boolean options then read as false.
		return p.getProperty(key, "").trim();
	}

	/** In seconden. */
	public int getProcessInterval() {
		// An empty or non-numeric value makes parseInt throw NumberFormatException.
		return Integer.parseInt(get("processInterval"));
	}

	public boolean getMergePDFFilesAtProcessing() {
		return Boolean.parseBoolean(get("mergePDFFilesAtProcessing"));
	}

	public String getInvoiceAttachmentsPath() {
		return get("invoiceAttachmentsPath");
	}

	public boolean getArchiveXMLFileAtProcessing() {
		return Boolean.parseBoolean(get("archiveXMLFileAtProcessing"));
	}

	public boolean getUseOnBase() {
		return Boolean.parseBoolean(get("useOnBase"));
	}

	public boolean getReasonCreditingRequired() {
		return Boolean.parseBoolean(get("reasonCreditingRequired"));
	}
}
