/*
 * Logs in a demo session, runs the settings screen's start action on an empty page, and switches
 * the language combo box to the value it does not currently hold. It then saves and opens the
 * screen a second time to check that the saved value is read back.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;

public class UserSettingsAdapterTest {

	/** The start action opens the screen; a saved setting is read back when it opens again. */
	@Test
	void startActionOpensSettingsThatAreSaved() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		// Creates the session bean from the user and password just set; the adapter's start action
		// needs that bean.
		BillingConnectionHelper.getOrCreateFAKSessionBean();
		DataObject page = new DataObject();
		Action start = UserSettingsAdapter.getStartAction();
		assertEquals("MenuItem.Settings", start.getName());
		// execute returns true and places the settings screen on the page.
		assertTrue(start.execute(page));
		UserSettingsAdapter screen = page.getUIObjects(UserSettingsAdapter.class, false).get(0);
		// Choosing whichever of "en" or "nl" is not stored makes the save a real change, whatever
		// an earlier run left behind.
		String other = "en".equals(((ComboBox) screen.getUIObject("language")).getValue()) ? "nl" : "en";
		((ComboBox) screen.getUIObject("language")).choose(other);
		((Action) screen.getUIObject("btn-opslaan")).press();

		start.execute(page);
		// Index 1 because the second execute adds another screen to the same page; index 0 is
		// still the first one, opened before the save.
		assertEquals(other, ((ComboBox) page.getUIObjects(UserSettingsAdapter.class, false).get(1).getUIObject("language")).getValue());
	}
}
