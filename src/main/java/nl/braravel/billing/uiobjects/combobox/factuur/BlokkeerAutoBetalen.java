/*
 * Combo box offering a blank code or "N", "I" or "J", each paired with the text in its row of
 * optionValuePair; it starts on the blank code and is set 170 wide.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class BlokkeerAutoBetalen extends BillingComboBox {
	
	public static final String BLANKO						= ""; 
	public static final String NIET_BLOKKEREN				= "N";
	public static final String AUTOMATISCHE_INCASSO			= "I";
	public static final String AUTOMATISCH_BETALEN			= "J";
	
	/**
	 * Each row is a code followed by its text, and row 0 leaves the field unset.
	 */
	public static String[][] optionValuePair = {
							/* 0 */  { BLANKO, "" },
							/* 1 */	 { NIET_BLOKKEREN, 				"box-niet-blokkeren" },
							/* 2 */	 { AUTOMATISCHE_INCASSO, 		"box-blokkeer-aut-incasso"},
							/* 3 */  { AUTOMATISCH_BETALEN, 		"box-blokkeer-aut-betalen"} }; 
	
	public BlokkeerAutoBetalen(String key) throws Exception {
		super(key, optionValuePair, BLANKO);
		setWidth("170");
	}
}
