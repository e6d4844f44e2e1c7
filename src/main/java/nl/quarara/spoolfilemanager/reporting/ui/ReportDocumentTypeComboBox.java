package nl.quarara.spoolfilemanager.reporting.ui;

import java.util.Locale;

import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.spoolfilemanager.language.LanguageHelper;

/**
 * The document types a report layout can be for, with their Dutch names.
 */
public class ReportDocumentTypeComboBox extends ComboBox {

	private static final long serialVersionUID = 1L;

	private static final String[] DOCUMENT_TYPES = { "INVOICE", "REMINDER", "QUOTATION" };

	public ReportDocumentTypeComboBox() throws Exception {
		super("documentType");
		for (String type : DOCUMENT_TYPES)
			addOption(new Option(type, LanguageHelper.getString(type, new Locale("nl"))));
	}
}
