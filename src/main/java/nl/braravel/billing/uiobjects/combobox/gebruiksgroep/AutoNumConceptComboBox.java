/*
 * Offers the three numbering choices for concepts as a BillingComboBox, with VOLGENS_ADMINISTRATIE
 * ("A") as the third constructor argument.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class AutoNumConceptComboBox extends BillingComboBox {

public static final String VOLGENS_ADMINISTRATIE = "A";
public static final String AUTOMATISCHE_NUMMEREN = "J";
public static final String HANDMATIG_NUMMEREN = "N";

/**
 * Each row pairs a one-letter code with its text key: A follows the administration, J numbers
 * automatically, N numbers by hand.
 */
static String optionValuePair[][] =
        {{AutoNumConceptComboBox.VOLGENS_ADMINISTRATIE, "box-volgens-administratie"},
                {AutoNumConceptComboBox.AUTOMATISCHE_NUMMEREN, "box-automatisch-nummeren"},
                {AutoNumConceptComboBox.HANDMATIG_NUMMEREN, "box-handmatig-nummeren"}
        };

public AutoNumConceptComboBox( String key )
        throws Exception {
	super(key,optionValuePair, VOLGENS_ADMINISTRATIE);
}

}
