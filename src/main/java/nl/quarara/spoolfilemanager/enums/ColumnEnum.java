package nl.quarara.spoolfilemanager.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * The column types a report layout can hold, each with the document types it applies to.
 */
public enum ColumnEnum {

	DOCUMENT_NUMBER("INVOICE", "REMINDER", "QUOTATION"),
	DOCUMENT_DATE("INVOICE", "REMINDER", "QUOTATION"),
	CUSTOMER_NUMBER("INVOICE", "REMINDER", "QUOTATION"),
	CUSTOMER_NAME("INVOICE", "REMINDER", "QUOTATION"),
	AMOUNT("INVOICE", "QUOTATION"),
	DUE_DATE("INVOICE", "REMINDER"),
	REMINDER_LEVEL("REMINDER"),
	VALID_UNTIL("QUOTATION");

	private final String[] documentTypes;

	ColumnEnum(String... documentTypes) {
		this.documentTypes = documentTypes;
	}

	/** The column types of the document type. */
	public static Collection<ColumnEnum> getCollection(String documentType) {
		Collection<ColumnEnum> columns = new ArrayList<ColumnEnum>();
		for (ColumnEnum column : values())
			if (Arrays.asList(column.documentTypes).contains(documentType))
				columns.add(column);
		return columns;
	}
}
