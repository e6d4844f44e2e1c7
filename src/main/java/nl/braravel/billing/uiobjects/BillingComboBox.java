package nl.braravel.billing.uiobjects;

import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;

/**
 * A combo box filled from value/label-key pairs, with the given value selected.
 */
public class BillingComboBox extends ComboBox {

	private static final long serialVersionUID = 1L;

	public BillingComboBox(String key, String[][] optionValuePair, String defaultValue) throws Exception {
		super(key);
		for (String[] pair : optionValuePair)
			addOption(new Option(pair[0], pair[1]), pair[0].equals(defaultValue));
	}
}
