/*
 * One row of the report layout editor: a combo box choosing the data column, filtered by document
 * type, plus text fields for its description and its length, placed in three cells of the grid.
 */
package nl.quarara.spoolfilemanager.reporting.ui;

import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.spoolfilemanager.enums.ColumnEnum;
import nl.quarara.spoolfilemanager.enums.EnumHelper;

public class ColumnField extends GridField {
	
	private static final long serialVersionUID = -4958142378759275855L;

	private Field fieldName;
	private Field fieldLength;
	
	/**
	 * Column number as text; appended to the combo label and used by LayoutColumnPanel to build
	 * the Layout property names for this row.
	 */
	private String kolomNummer;
	
	public ColumnField(String kolomNummer, String option) throws Exception {
		this.kolomNummer = kolomNummer;
		
		//Laat alleen de velden zien die voor het gekozen document type relevant zijn
		combobox = EnumHelper.createComboBox(null, ColumnEnum.getCollection(option), false);
		fieldName = new Field();
		fieldLength = new Field().setLength(20);
		
		combobox.setLabelWidth(110);
		combobox.setLabel("Column" + kolomNummer);
		combobox.setWidth("220");

		add(combobox, 0, 0);
		add(fieldName, 0, 1);
		add(fieldLength, 0, 2);
	}
	
	
	public String getDescription() throws Exception{
		return fieldName.getValue();
	}
	
	public void setDescription(String value){
		fieldName.setValue(value);
	}


	/**
	 * A blank length counts as 0; any other text must parse as an int, or Integer.parseInt throws
	 * NumberFormatException.
	 */
	public int getFieldLength() {
		if(fieldLength.getValue().trim().equals("")){
			return 0;
		}
		
		return Integer.parseInt(fieldLength.getValue().trim());
	}


	public void setFieldLength(int value) {
		fieldLength.setValue(String.valueOf(value));
	}


	public String getKolomNummer() {
		return kolomNummer;
	}


	public void setKolomNummer(String kolomNummer) {
		this.kolomNummer = kolomNummer;
	}
	
	/**
	 * Replaces the combo box's options with those for the given document type, the same filter the
	 * constructor applies.
	 */
	public void changeOptions(String option) throws Exception{
		this.combobox.clearOptions();
		Option[] options = EnumHelper.createOptions(ColumnEnum.getCollection(option), false);
		//Laat alleen de velden zien die voor het gekozen document type relevant zijn
	    for(int i = 0; i < options.length; i++)
	     this.combobox.addOption(options[i]);

	}

}
