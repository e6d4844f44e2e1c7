/*
 * Logs in and runs the settings menu action on a page to open the user settings screen. It changes
 * language and rows per page and saves. It then runs the action again, so the second screen on the
 * page shows what was saved.
 */
package example;

import nl.braravel.billing.adapters.applicatiebeheer.UserSettingsAdapter;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.UIObject;

/** The user opens the settings screen, changes the language and saves; it opens again. */
public class SettingsScreenExample {

	public static void run() throws Exception {
		login();
		DataObject page = new DataObject();
		Action start = UserSettingsAdapter.getStartAction();
		System.out.println("Menu item: " + tr(start.getName()));
		start.execute(page);
		UserSettingsAdapter screen = page.getUIObjects(UserSettingsAdapter.class, false).get(0);
		show("Settings screen", screen);
		((ComboBox) screen.getUIObject("language")).choose("en");
		((Field) screen.getUIObject("rowsPerPage")).type("50");
		((Action) screen.getUIObject("btn-opslaan")).press();
		// Executing the start action again adds a second settings adapter to the page, which is
		// why the next line takes index 1.
		start.execute(page);
		show("Settings screen opened again after saving", page.getUIObjects(UserSettingsAdapter.class, false).get(1));
	}

	static void login() throws Exception {
		// Logs in only when no session bean exists, so the other examples can call this repeatedly
		// and share one session.
		if (BillingConnectionHelper.getFAKSessionBean() == null) {
			ESPSessionContext.setSessionAttribute("user", "DEMO");
			ESPSessionContext.setSessionAttribute("password", "DEMO");
			BillingConnectionHelper.getOrCreateFAKSessionBean();
		}
	}

	static String tr(String key) {
		return ESPTranslationContext.getTranslationHelper().translate(key);
	}

	/** Prints the fields of a screen as the user sees them: label, value. */
	static void show(String title, UIObject screen) {
		System.out.println(title + ":");
		for (Field f : screen.getUIObjects(Field.class, true))
			System.out.println("  " + tr(f.getName()) + ": " + f.getValue() + (f.isDisabled() ? " (disabled)" : "") + (f.isMandatory() ? " (mandatory)" : ""));
	}
}
