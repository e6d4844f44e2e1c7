/*
 * Defines the codes for how an invoice is sent: PDF only, PDF together with one of three XML
 * formats, or one of those XML formats alone. It passes them to BillingComboBox as code and
 * text-key pairs, with PDF as the third constructor argument.
 */
package nl.braravel.billing.uiobjects.combobox.factuur;

import nl.braravel.billing.uiobjects.BillingComboBox;

public class CodeVerzenden extends BillingComboBox {

public static final String PDF = "P0";
public static final String PDF_XML_STANDAARD = "P1";
public static final String PDF_XML_INGIS = "P2";
public static final String PDF_XML_UBL20 = "P3";
public static final String XML_STANDAARD = "X1";
public static final String XML_INGIS = "X2";
public static final String XML_UBL20 = "X3";

/**
 * Each row pairs a stored code with its text key; the P codes include PDF, and the X codes are XML
 * only.
 */
static String optionValuePair[][] =
        {{CodeVerzenden.PDF, "box-alleen-pdf"},
                {CodeVerzenden.PDF_XML_STANDAARD, "box-pdf-en-standaard-xml"},
                {CodeVerzenden.PDF_XML_INGIS, "box-pdf-en-ingis-xml"},
                {CodeVerzenden.PDF_XML_UBL20, "box-pdf-en-ubl20-xml"},
                {CodeVerzenden.XML_STANDAARD, "box-standaard-xml"},
                {CodeVerzenden.XML_INGIS, "box-ingis-xml"},
                {CodeVerzenden.XML_UBL20, "box-ubl20-xml"}
        };

public CodeVerzenden( String key )
        throws Exception {
	super(key,optionValuePair, PDF);
}

}
