/*
 * Combo box for a yes/no/blank choice that stores "J" for ja, "N" for nee or the empty code,
 * starts on the empty code and is set 170 wide.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class JNBField extends BillingComboBox {

	private static final long serialVersionUID = 1L;

	public final static String NO_VALUE	 = "N";

	public final static String BLANCO  	 = "";

	public final static String YES_VALUE = "J";

	
	public static String[][] optionValuePair = {
							/* 0 */  { BLANCO,      	""    },
							/* 1 */	 { NO_VALUE, "nee" },
							/* 2 */	 { YES_VALUE,      "ja"  }};

	public JNBField(String key) throws Exception {
		super(key, optionValuePair, BLANCO);
		this.setWidth("170");
	}
}
