/*
 * Offers the same three numbering codes and text keys as AutoNumConceptComboBox, passed to
 * BillingComboBox with VOLGENS_ADMINISTRATIE ("A") as the third constructor argument.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class AutoNumDefComboBox extends BillingComboBox {

public static final String VOLGENS_ADMINISTRATIE = "A";
public static final String AUTOMATISCHE_NUMMEREN = "J";
public static final String HANDMATIG_NUMMEREN = "N";

/**
 * Codes and text keys match AutoNumConceptComboBox, so any change to one table must be made in
 * both.
 */
static String optionValuePair[][] =
        {{AutoNumDefComboBox.VOLGENS_ADMINISTRATIE, "box-volgens-administratie"},
                {AutoNumDefComboBox.AUTOMATISCHE_NUMMEREN, "box-automatisch-nummeren"},
                {AutoNumDefComboBox.HANDMATIG_NUMMEREN, "box-handmatig-nummeren"}
        };

public AutoNumDefComboBox( String key )
        throws Exception {
	super(key,optionValuePair, VOLGENS_ADMINISTRATIE);
}

}
