/*
 * Builds the create screen of ConceptFacturenAdapter in a DEMO session and checks that width,
 * label, position, tab order and panel from its layout are set on the screen and its fields. It
 * then checks ScreenHelper's user-ID field.
 */
package nl.braravel.fak.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.UIObject;

public class ScreenHelperTest {

	/** The invoice screen carries its layout; the user-ID field is 5 upper-case characters. */
	@Test
	void layoutAppliedAndUserIdField() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		BillingConnectionHelper.getOrCreateFAKSessionBean();
		UIObject screen = new ConceptFacturenAdapter(new DataObject()).getUIObject("create");
		assertEquals("982", screen.getAttribute("width"));
		UIObject stamcode = screen.getUIObject("fktStamkode");
		// The attributes are read as strings and joined with |, so one assertion covers label,
		// left, top, tabindex and panel of fktStamkode.
		assertEquals("Relatie|7|54|4|$tab1", stamcode.getLabel() + "|" + stamcode.getAttribute("left") + "|" + stamcode.getAttribute("top") + "|"
				+ stamcode.getAttribute("tabindex") + "|" + stamcode.getAttribute("panel"));
		assertEquals("$2|31", screen.getUIObject("box-kopieren-vanuit").getAttribute("panel") + "|" + screen.getUIObject("box-kopieren-vanuit").getAttribute("top"));
		assertEquals("$tab3|27", screen.getUIObject("fktMethodeVerstuurd").getAttribute("panel") + "|" + screen.getUIObject("fktMethodeVerstuurd").getAttribute("top"));

		// Each call returns a separate field: typing into one leaves the other empty.
		Field user = ScreenHelper.getGebrIdField();
		Field other = ScreenHelper.getGebrIdField();
		user.type("demo123");
		// demo123 is upper-cased and cut to 5 characters, giving DEMO1.
		assertEquals("DEMO1", user.getValue());
		assertEquals("", other.getValue());
	}
}
