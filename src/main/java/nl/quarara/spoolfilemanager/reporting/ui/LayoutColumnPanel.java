/*
 * Panel for editing a Layout's document type and its nine report columns. initialize reads the
 * layout into a document-type combo box and nine ColumnField rows, and changing the document type
 * refreshes the choices in all nine rows. update writes everything back into the given Layout.
 * Values move between the Layout and the rows through property names built from a prefix and the
 * column number, so the Layout must offer those properties for numbers 1 to 9.
 */
package nl.quarara.spoolfilemanager.reporting.ui;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.spoolfilemanager.db.Layout;

public class LayoutColumnPanel extends Panel{

	private static final long serialVersionUID = 1L;

	private ComboBox documentType = new ReportDocumentTypeComboBox();
	
	private ColumnField column1;
	private ColumnField column2;
	private ColumnField column3;
	private ColumnField column4;
	private ColumnField column5;
	private ColumnField column6;
	private ColumnField column7;
	private ColumnField column8;
	private ColumnField column9;
	
	public LayoutColumnPanel(Layout layout) throws Exception {
		super();
		initialize(layout);
	}
	
	private void initialize(Layout layout) throws Exception {
		ESPGridLayout grid = new ESPGridLayout();
		ESPGridLayout grid2 = new ESPGridLayout();
		FieldGroup fg = new FieldGroup("");
		
		documentType.setLabel(null);
		// The document type is set before the rows are built because createColumnField filters
		// each row's choices by it.
		documentType.setSelectedOptionValue(layout.getDocTType());
		
		// The action reads column1 to column9, which are only assigned further down in this
		// method.
		documentType.add(new Action() {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				column1.changeOptions(documentType.getSelectedOptionValue());
				column2.changeOptions(documentType.getSelectedOptionValue());
				column3.changeOptions(documentType.getSelectedOptionValue());
				column4.changeOptions(documentType.getSelectedOptionValue());
				column5.changeOptions(documentType.getSelectedOptionValue());
				column6.changeOptions(documentType.getSelectedOptionValue());
				column7.changeOptions(documentType.getSelectedOptionValue());
				column8.changeOptions(documentType.getSelectedOptionValue());
				column9.changeOptions(documentType.getSelectedOptionValue());
				return true;
			}});
		grid.add(new Label("Documenttype"), 0, 0);
		grid.add(documentType, 0, 1);
		
		//Labels toevoegen
		grid2.setColumnWidths(new short[]{110, 220, 200});
		
		grid2.add(new Label("Label.Fieldname"), 0 , 1);
		grid2.add(new Label("Label.Description"), 0 , 2);
		grid2.add(new Label("Label.Length"), 0 , 3);
		
		column1 = createColumnField(layout, "1");
		column2 = createColumnField(layout, "2");
		column3 = createColumnField(layout, "3");
		column4 = createColumnField(layout, "4");
		column5 = createColumnField(layout, "5");
		column6 = createColumnField(layout, "6");
		column7 = createColumnField(layout, "7");
		column8 = createColumnField(layout, "8");
		column9 = createColumnField(layout, "9");
		
		fg.add(grid);
		fg.add(grid2);
		fg.add(column1);
		fg.add(column2);
		fg.add(column3);
		fg.add(column4);
		fg.add(column5);
		fg.add(column6);
		fg.add(column7);
		fg.add(column8);
		fg.add(column9);

		addUIObject(fg);
	}
	
	/**
	 * validate runs first, so if it throws, the layout is left unchanged; the same Layout object
	 * is returned.
	 */
	public Layout update(Layout layout) throws Exception {
		validate();
		layout.setDocTType(documentType.getSelectedOptionValue());
		
		updateColumnField(layout, column1);
		updateColumnField(layout, column2);
		updateColumnField(layout, column3);
		updateColumnField(layout, column4);
		updateColumnField(layout, column5);
		updateColumnField(layout, column6);
		updateColumnField(layout, column7);
		updateColumnField(layout, column8);
		updateColumnField(layout, column9);
		
		return layout;
	}

	public void validate() throws Exception{
	}
	
	private ColumnField createColumnField(Layout layout, String kolomnummer) throws Exception{
		ColumnField column = new ColumnField(kolomnummer, documentType.getSelectedOptionValue());
		// Reads Column<n>, ColumnName<n> and columnLength<n> from the layout through
		// MethodInvoker, e.g. Column3 for the third row.
		column.setSelectedValue((String) MethodInvoker.invokeGetter(layout, "Column" + kolomnummer));
		column.setDescription((String) MethodInvoker.invokeGetter(layout, "ColumnName" + kolomnummer));
		// The length is cast to Integer and unboxed, so a null length throws NullPointerException.
		column.setFieldLength((Integer) MethodInvoker.invokeGetter(layout, "columnLength" + kolomnummer));
		return column;
	}
	
	private void updateColumnField(Layout layout, ColumnField column) throws Exception{
		// Writes the row back under the same three property names that createColumnField reads,
		// keyed by the row's own column number.
		MethodInvoker.invokeSetter(layout, "Column" + column.getKolomNummer(), column.getSelectedValue());
		MethodInvoker.invokeSetter(layout, "ColumnName" + column.getKolomNummer(), column.getDescription());
		MethodInvoker.invokeSetter(layout, "columnLength" + column.getKolomNummer(), column.getFieldLength());
	}
}
