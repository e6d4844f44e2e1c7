/*
 * Drives the concept invoice screen as a user would. It types into and clears the relation field
 * and switches the stamcode. It then copies onto the create screen from a concept, a standard and
 * a history invoice through their selection windows. Finally it opens the update screen to reach
 * the closing-text window. The helpers share the page: open takes the newest UI object on it as
 * the window just opened, press reports only the messages one press adds, and print reads the
 * screen's fields after each step.
 */
package example;

import static example.SettingsScreenExample.show;
import static example.SettingsScreenExample.tr;

import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;

/** A user on the concept invoice screen (FMS mode, the settings' fisfms). */
public class ConceptScreenExample {

	public static void run() throws Exception {
		SettingsScreenExample.login();
		DataObject page = new DataObject();
		ConceptFacturenAdapter adapter = new ConceptFacturenAdapter(page);
		page.addUIObject(adapter);
		UIObject screen = adapter.getUIObject("create");
		System.out.println("Create screen, relation field: " + screen.getUIObject("fktStamkode"));

		// Typing fires the create screen's relation listener, which copies the code into
		// fktDebiteurnummer and, in FMS mode, fills BSN and name from the relation; the empty
		// value below clears both.
		relation(screen).type("1001");
		print("Debtor 1001 typed", screen);
		relation(screen).type("");
		print("Debtor cleared", screen);
		((ComboBox) screen.getUIObject("fktStamkode")).choose("P");
		System.out.println("Stamcode P chosen: relation field for " + relation(screen).getAttribute("stamcode") + ", screen modified " + screen.isModified());

		UIObject window = open(page, screen, "C");
		((ODBTable) window.getUIObject("conceptFacturen")).select(0);
		press(page, window);
		print("Copied from concept invoice", screen);

		window = open(page, screen, "S");
		// Pressed before any row is selected: get(0) throws, a nothing-selected message is added
		// to the window and it stays open, so press prints that message and "still open".
		press(page, window);
		((ODBTable) window.getUIObject("standaardFacturen")).select(0);
		press(page, window);
		print("Copied from standard invoice", screen);

		window = open(page, screen, "H");
		ComboBox groep = (ComboBox) window.getUIObject("gebruiksgroepcode");
		// Index 1 skips the blank option the window puts first; choosing a code sets the history
		// table's filter and reloads it.
		groep.choose(groep.getOptions().get(1).getValue());
		ODBTable table = (ODBTable) window.getUIObject("historieFacturen");
		System.out.println("History invoices of usage group " + groep.getValue() + ": " + table.getRows());
		((ComboBox) window.getUIObject("fktCrediteren")).choose("J");
		Field reden = (Field) window.getUIObject("fktRedeCrediteren");
		System.out.println("Crediting J: reason " + (reden.isDisabled() ? "disabled" : "enabled") + (reden.isMandatory() ? ", mandatory" : ""));
		reden.type("Dubbel gefactureerd");
		table.select(0);
		press(page, window);
		print("Copied from history invoice", screen);

		((ODBTable) adapter.getUIObject("conceptFacturen")).select(1);
		((Action) adapter.getUIObject("btn-wijzigen")).press();
		UIObject update = adapter.getUIObject("update");
		((Action) update.getUIObject("btn-handmatige-sluittekst")).press();
		show("Closing text of the active invoice " + ((Field) update.getUIObject("fktConceptNummer")).getValue(), page.getUIObject("sluittekst"));
	}

	private static ReferenceField relation(UIObject screen) {
		return (ReferenceField) screen.getUIObject("relatie");
	}

	private static UIObject open(DataObject page, UIObject screen, String kind) throws Exception {
		((ComboBox) screen.getUIObject("box-kopieren-vanuit")).choose(kind);
		// Relies on the selection window being the last UI object added to the page.
		UIObject window = page.getUIObjects().get(page.getUIObjects().size() - 1);
		System.out.println("Copy from " + kind + ": window " + window.getName() + " opened");
		return window;
	}

	private static void press(DataObject page, UIObject window) throws Exception {
		// Messages already on the window are counted first so only those from this press are
		// printed.
		int shown = window.getUIObjects(Message.class, false).size();
		((Action) window.getUIObject("btn-selecteren")).press();
		for (Message m : window.getUIObjects(Message.class, false).subList(shown, window.getUIObjects(Message.class, false).size()))
			System.out.println("  message: " + tr(m.getName()));
		System.out.println("  window " + (page.getUIObjects().contains(window) ? "still open" : "closed"));
	}

	private static void print(String step, UIObject screen) {
		ReferenceField debtor = (ReferenceField) screen.getUIObject("fktDebiteurnummer");
		System.out.println(step + ": debtor " + debtor.getValue() + " " + debtor.getDescription() + ", BSN "
				+ ((Field) screen.getUIObject("fktBurgerservicenr")).getValue() + ", " + tr("fktReferentieOmschr") + " "
				+ ((Field) screen.getUIObject("fktReferentieOmschr")).getValue() + ", crediting "
				+ ((Field) screen.getUIObject("fktCrediteren")).getValue() + " " + ((Field) screen.getUIObject("fktRedeCrediteren")).getValue());
	}
}
