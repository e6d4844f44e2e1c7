/*
 * Loads report layout VOORBEELD from the spool database, or creates it with two invoice columns
 * when the lookup throws, then edits it through a column panel: a new document type, a new field
 * for the first column, and update writes the panel back into the layout.
 */
package example;

import java.util.List;

import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;
import nl.quarara.spoolfilemanager.db.Layout;
import nl.quarara.spoolfilemanager.reporting.ui.ColumnField;
import nl.quarara.spoolfilemanager.reporting.ui.LayoutColumnPanel;
import nl.quarara.spoolfilemanager.reporting.ui.ReportDocumentTypeComboBox;

/** The user edits the columns of a report layout of the spool database. */
public class LayoutColumnsExample {

	public static void run() throws Exception {
		Manager<Layout> layouts = new Manager<Layout>(Layout.class, DBData.getDefaultDBData("dbmanager"));
		Layout layout;
		try {
			// Any exception from the lookup, not only a missing row, leads to creating the layout.
			layout = layouts.findByPrimaryKey("VOORBEELD");
		} catch (Exception notFound) {
			layout = layouts.create("VOORBEELD");
			layout.setDocTType("INVOICE");
			layout.setColumn1("DOCUMENT_NUMBER");
			layout.setColumnName1("Factuurnummer");
			layout.setColumnLength1(9);
			layout.setColumn2("AMOUNT");
			layout.setColumnName2("Bedrag");
			layout.setColumnLength2(12);
		}
		LayoutColumnPanel panel = new LayoutColumnPanel(layout);
		List<ColumnField> columns = panel.getUIObjects(ColumnField.class, true);
		print("Layout " + layout.getName() + ", document type " + layout.getDocTType(), columns);

		// Choosing REMINDER on the document type box changes what the column boxes offer, as the
		// next line prints.
		panel.getUIObjects(ReportDocumentTypeComboBox.class, true).get(0).choose("REMINDER");
		System.out.println("Document type REMINDER chosen, column options now: " + columns.get(0).getUIObjects(ComboBox.class, false).get(0).getOptions());

		columns.get(0).getUIObjects(ComboBox.class, false).get(0).choose("REMINDER_LEVEL");
		// Indexes 1 and 2 are the second and third Field inside the first column; the third is
		// typed empty.
		columns.get(0).getUIObjects(Field.class, false).get(1).type("Aanmaningsniveau");
		columns.get(0).getUIObjects(Field.class, false).get(2).type("");
		// The panel's values are copied into the layout object here; the print after reads them
		// from the layout's getters, not from the screen.
		panel.update(layout);
		System.out.println("After update: document type " + layout.getDocTType() + ", column 1 " + layout.getColumn1() + " '" + layout.getColumnName1()
				+ "' length " + layout.getColumnLength1() + ", column 2 " + layout.getColumn2() + " '" + layout.getColumnName2() + "' length " + layout.getColumnLength2());
	}

	private static void print(String title, List<ColumnField> columns) throws Exception {
		System.out.println(title + ":");
		for (ColumnField c : columns)
			System.out.println("  Column" + c.getKolomNummer() + ": " + c.getSelectedValue() + " '" + c.getDescription() + "' length " + c.getFieldLength());
	}
}
