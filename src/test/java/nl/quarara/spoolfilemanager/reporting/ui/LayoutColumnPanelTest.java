/*
 * Starts the spool database, loads or creates layout COLUMNS and gives its first column a reminder
 * type. It then checks that LayoutColumnPanel shows the layout's nine columns, refreshes every
 * column's type choices when the document type changes, and writes its fields back into the layout
 * on update.
 */
package nl.quarara.spoolfilemanager.reporting.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;
import nl.quarara.spoolfilemanager.db.ApplicationDBManager;
import nl.quarara.spoolfilemanager.db.Layout;
import nl.quarara.spoolfilemanager.enums.ColumnEnum;

public class LayoutColumnPanelTest {

	/**
	 * Collects the option values of a combo box in display order.
	 */
	private static List<String> options(ComboBox box) {
		List<String> values = new ArrayList<String>();
		for (Option o : box.getOptions())
			values.add(o.getValue());
		return values;
	}

	/**
	 * The expected choices: the names in ColumnEnum's collection for a document type, in its
	 * order.
	 */
	private static List<String> columnTypes(String documentType) {
		List<String> values = new ArrayList<String>();
		for (ColumnEnum c : ColumnEnum.getCollection(documentType))
			values.add(c.name());
		return values;
	}

	/** Columns read from the layout, refreshed with the document type, written back. */
	@Test
	void layoutColumns() throws Exception {
		new ApplicationDBManager().start();
		Manager<Layout> layouts = new Manager<Layout>(Layout.class, DBData.getDefaultDBData("dbmanager"));
		Layout layout;
		try {
			// The layout may remain from an earlier run, so a failed lookup falls back to creating
			// it; either way the fields are set below.
			layout = layouts.findByPrimaryKey("COLUMNS");
		} catch (Exception notFound) {
			layout = layouts.create("COLUMNS");
		}
		layout.setDocTType("REMINDER");
		layout.setColumn1("REMINDER_LEVEL");
		layout.setColumnName1("Niveau");
		layout.setColumnLength1(2);

		LayoutColumnPanel panel = new LayoutColumnPanel(layout);
		List<ColumnField> columns = panel.getUIObjects(ColumnField.class, true);
		assertEquals(9, columns.size());
		ColumnField first = columns.get(0);
		ComboBox type = first.getUIObjects(ComboBox.class, false).get(0);
		assertEquals("REMINDER_LEVEL|Niveau|2", first.getSelectedValue() + "|" + first.getDescription() + "|" + first.getFieldLength());
		assertEquals(columnTypes("REMINDER"), options(type));

		// Choosing QUOTATION in the panel's document type box refreshes the choices of all nine
		// columns, not only the first.
		panel.getUIObjects(ReportDocumentTypeComboBox.class, true).get(0).choose("QUOTATION");
		for (ColumnField column : columns)
			assertEquals(columnTypes("QUOTATION"), options(column.getUIObjects(ComboBox.class, false).get(0)));

		type.choose("VALID_UNTIL");
		// Field 1 holds the column name and field 2 the length, as update writes them to
		// ColumnName1 and ColumnLength1.
		first.getUIObjects(Field.class, false).get(1).type("Geldig tot");
		// A blank length is written back as 0.
		first.getUIObjects(Field.class, false).get(2).type(" ");
		// The second column's length ends up in ColumnLength2.
		columns.get(1).setFieldLength(8);
		panel.update(layout);
		assertEquals("QUOTATION|VALID_UNTIL|Geldig tot|0|8", layout.getDocTType() + "|" + layout.getColumn1() + "|" + layout.getColumnName1() + "|"
				+ layout.getColumnLength1() + "|" + layout.getColumnLength2());
	}
}
