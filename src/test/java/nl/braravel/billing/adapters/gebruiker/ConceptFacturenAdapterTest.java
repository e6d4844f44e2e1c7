/*
 * Drives the concept invoice adapter as a user would. The tests type a relation, copy from a
 * window picked in a combo box, toggle crediting, and save a closing text, then read the fields
 * back by name. The login is done once for the class, and each test gets a new page and adapter,
 * so the create screen starts empty. The application-wide fisfms setting is changed in only one
 * test, and that test puts it back to FMS.
 */
package nl.braravel.billing.adapters.gebruiker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nl.braravel.billing.Application;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;

public class ConceptFacturenAdapterTest {

	private DataObject page;
	private ConceptFacturenAdapter adapter;
	private UIObject screen;

	@BeforeAll
	static void login() throws Exception {
		nl.quarara.esp.servlet.ESPSessionContext.setSessionAttribute("user", "DEMO");
		nl.quarara.esp.servlet.ESPSessionContext.setSessionAttribute("password", "DEMO");
		// The session attributes are the same for every test, so the session bean is built once.
		BillingConnectionHelper.getOrCreateFAKSessionBean();
	}

	@BeforeEach
	void open() throws Exception {
		page = new DataObject();
		adapter = new ConceptFacturenAdapter(page);
		// The adapter is added to the page because the windows it opens are looked up among the
		// page's UI objects.
		page.addUIObject(adapter);
		// Tests work on the create screen unless they open the update or copy screen themselves.
		screen = adapter.createFactuurScreen;
	}

	private ReferenceField relatie() {
		return (ReferenceField) screen.getUIObject("relatie");
	}

	private String value(UIObject on, String name) {
		return ((Field) on.getUIObject(name)).getValue();
	}

	private UIObject window(String kind) throws Exception {
		((ComboBox) screen.getUIObject("box-kopieren-vanuit")).choose(kind);
		// Relies on the chosen kind adding its window as the last UI object of the page. "C", "S"
		// and "H" are the kinds used below.
		return page.getUIObjects().get(page.getUIObjects().size() - 1);
	}

	/** A debtor typed in FMS mode shows BSN and name; a concept invoice is copied on. */
	@Test
	void conceptInvoiceScreen() throws Exception {
		// In FMS mode a known debtor code fills in the BSN and the debtor description.
		relatie().type("1001");
		assertEquals("123456782", value(screen, "fktBurgerservicenr"));
		assertEquals("Jansen Bouw BV", ((ReferenceField) screen.getUIObject("fktDebiteurnummer")).getDescription());

		UIObject window = window("C");
		ODBTable table = (ODBTable) window.getUIObject("conceptFacturen");
		table.select(0);
		// The row is read before the press so that its reference text can be compared after the
		// copy.
		Factuur factuur = (Factuur) table.getRows().get(0);
		((Action) window.getUIObject("btn-selecteren")).press();
		// A successful selection removes the window from the page.
		assertFalse(page.getUIObjects().contains(window));
		assertEquals(factuur.getFktReferentieOmschr().trim(), value(screen, "fktReferentieOmschr"));
		// A copy from the concept window sets crediting to N.
		assertEquals("N", value(screen, "fktCrediteren"));
	}

	/** FIS mode and a blank code clear BSN and description without a lookup. */
	@Test
	void fisModeAndBlankCodeClear() throws Exception {
		relatie().type("1001");
		// A blank code clears what the previous lookup filled in.
		relatie().type("");
		assertEquals("", value(screen, "fktBurgerservicenr"));
		assertEquals("", ((ReferenceField) screen.getUIObject("fktDebiteurnummer")).getDescription());
		// This setting is shared by the application, so the finally block restores FMS for the
		// other tests even when an assertion fails.
		Application.getApplicationSettings().put("fisfms", "FIS");
		try {
			relatie().type("1001");
			assertEquals("", value(screen, "fktBurgerservicenr"));
			// In FIS mode the code goes straight into the debtor number and no BSN is looked up.
			assertEquals("1001", value(screen, "fktDebiteurnummer"));
		} finally {
			Application.getApplicationSettings().put("fisfms", "FMS");
		}
	}

	/** Right after a copy one stamcode change leaves the relation field; the next rebuilds it. */
	@Test
	void justCopiedSkipsOneStamcodeChange() throws Exception {
		UIObject window = window("C");
		((ODBTable) window.getUIObject("conceptFacturen")).select(0);
		((Action) window.getUIObject("btn-selecteren")).press();
		ComboBox stamcode = (ComboBox) screen.getUIObject("fktStamkode");
		UIObject field = relatie();
		stamcode.choose("P");
		// Same instance: the first stamcode change after a copy leaves the relation field in
		// place.
		assertSame(field, relatie());
		stamcode.choose("D");
		// The second change replaces the field with one carrying the new stamcode, and the screen
		// counts as modified.
		assertNotEquals(field, relatie());
		assertEquals("D", relatie().getAttribute("stamcode"));
		assertTrue(screen.isModified());
	}

	/** History window: the usage group filters, crediting J enables a mandatory reason, N disables. */
	@Test
	void historyWindowFilterAndCrediting() throws Exception {
		UIObject window = window("H");
		ODBTable table = (ODBTable) window.getUIObject("historieFacturen");
		ComboBox groep = (ComboBox) window.getUIObject("gebruiksgroepcode");
		groep.choose("G0001");
		// The check on rows below would pass trivially on an empty table, so rows must exist.
		assertFalse(table.getRows().isEmpty());
		for (Object h : table.getRows())
			assertEquals("G0001", ((HistorieFactuurkop) h).getHstFGebruiksgroepAtr().toString().trim());
		groep.choose("");
		// A blank group shows no rows rather than all of them.
		assertTrue(table.getRows().isEmpty());
		// Choosing the group again refills the table so that select(0) below has a row.
		groep.choose("G0001");

		ComboBox crediteren = (ComboBox) window.getUIObject("fktCrediteren");
		Field reden = (Field) window.getUIObject("fktRedeCrediteren");
		crediteren.choose("J");
		// J makes the reason field enabled and required; N at 324 makes it disabled and optional
		// again.
		assertFalse(reden.isDisabled());
		assertTrue(reden.isMandatory());
		crediteren.choose("N");
		assertTrue(reden.isDisabled());
		assertFalse(reden.isMandatory());
		// The reason is enabled again before typing into it.
		crediteren.choose("J");
		reden.type("Dubbel");
		table.select(0);
		((Action) window.getUIObject("btn-selecteren")).press();
		// Both crediting and its reason are carried from the history window onto the screen.
		assertEquals("J", value(screen, "fktCrediteren"));
		assertEquals("Dubbel", value(screen, "fktRedeCrediteren"));
	}

	/** Nothing selected: the message, and the window stays open (C, S and H alike). */
	@Test
	void emptySelectionKeepsWindow() throws Exception {
		for (String kind : new String[] { "C", "S", "H" }) {
			UIObject window = window(kind);
			// The press is still handled and returns true, but the window stays on the page and
			// shows a message.
			assertTrue(((Action) window.getUIObject("btn-selecteren")).press());
			assertTrue(page.getUIObjects().contains(window));
			assertEquals("msg-er-is-niets-geselecteerd", window.getUIObjects(Message.class, false).get(0).getName());
		}
	}

	/** The closing-text button acts on the invoice active at the click; a copy has none yet. */
	@Test
	void closingTextActsOnActiveInvoice() throws Exception {
		BillingODBTable list = (BillingODBTable) adapter.getUIObject("conceptFacturen");
		list.select(0);
		((Action) adapter.getUIObject("btn-wijzigen")).press();
		// The button is taken from the update screen of the first invoice. After the second
		// invoice is opened for editing, pressing this same button must act on the invoice active
		// at the click, the second one.
		Action button = (Action) adapter.updateFactuurScreen.getUIObject("btn-handmatige-sluittekst");
		// Reloading the list gives fresh row objects before the second invoice is selected.
		list.reload();
		list.select(1);
		((Action) adapter.getUIObject("btn-wijzigen")).press();
		button.press();
		Factuur second = (Factuur) list.getRows().get(1);
		UIObject window = page.getUIObject("sluittekst");
		assertEquals(second.getFktConceptNummer(), value(window, "fktConceptNummer"));
		((Field) window.getUIObject("fktSluittekst")).type("Met dank");
		((Action) window.getUIObject("btn-opslaan")).press();
		// The saved text appears on the second invoice's row object.
		assertEquals("Met dank", second.getFktSluittekst());

		list.reload();
		list.select(1);
		((Action) adapter.getUIObject("btn-kopieren")).press();
		((Action) adapter.copyFactuurScreen.getUIObject("btn-handmatige-sluittekst")).press();
		// A copy has no saved concept yet, so the button only shows a message.
		assertEquals("msg-factuur-eerst-opslaan", page.getUIObjects(Message.class, false).get(0).getName());
		list.reload();
		// After the reload the second invoice still holds its text, so the copy did not change it.
		assertEquals("Met dank", ((Factuur) list.getRows().get(1)).getFktSluittekst());
	}
}
