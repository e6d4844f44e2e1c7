package nl.quarara.spoolfilemanager.reporting.ui;

import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.uiobjects.ComboBox;

/**
 * A grid row led by a combo box whose value is the row's selected value.
 */
public class GridField extends ESPGridLayout {

	private static final long serialVersionUID = 1L;

	protected ComboBox combobox;

	public void setSelectedValue(String value) {
		combobox.setSelectedOptionValue(value);
	}

	public String getSelectedValue() {
		return combobox.getSelectedOptionValue();
	}
}
