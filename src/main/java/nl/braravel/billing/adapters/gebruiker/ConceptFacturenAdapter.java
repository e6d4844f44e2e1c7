package nl.braravel.billing.adapters.gebruiker;

import java.util.List;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;

/**
 * Concept invoices of the user's service area: a list, and the maintenance panel showing the
 * create, update or copy screen. At most two anonymous classes here: javac would name more of
 * them like the ConceptFacturenAdapter$3$N files.
 */
public class ConceptFacturenAdapter extends Panel
{
	private static final long serialVersionUID = 1L;

	final FactuurMaintenancePanel factuurMaintenancePanel = new FactuurMaintenancePanel();
	UIObject createFactuurScreen;
	UIObject updateFactuurScreen;
	UIObject copyFactuurScreen;
	private final ConceptFacturenAdapter$3 inputs = new ConceptFacturenAdapter$3(this);
	private final BillingODBTable conceptFacturen;
	private Factuur activeInvoice;

	public ConceptFacturenAdapter(DataObject object) throws Exception
	{
		name = "conceptFacturen";
		conceptFacturen = new BillingODBTable("conceptFacturen", null, filter -> ConceptFacturenAdapter$3.rows(Factuur.class, filter, "fktConceptNummer"));
		addUIObject(conceptFacturen);
		addUIObject(new ScreenAction("btn-nieuw", "create"));
		addUIObject(new ScreenAction("btn-wijzigen", "update"));
		addUIObject(new ScreenAction("btn-kopieren", "copy"));
		addUIObject(factuurMaintenancePanel);
		open("create", null);
	}

	/**
	 * Shows the screen of the kind (create, update, copy) for the invoice, which becomes active on
	 * the update screen only: create and copy show a new invoice, not saved yet.
	 */
	private void open(String kind, Factuur factuur) throws Exception
	{
		activeInvoice = "update".equals(kind) ? factuur : null;
		UIObject screen = inputs.buildScreen(kind, factuur);
		if ("create".equals(kind))
			createFactuurScreen = screen;
		else if ("update".equals(kind))
			updateFactuurScreen = screen;
		else
			copyFactuurScreen = screen;
		factuurMaintenancePanel.show(kind, screen);
	}

	/** The invoice of the screen shown; none on the create and copy screens. */
	Factuur getActiveInvoice()
	{
		return activeInvoice;
	}

	/**
	 * Opens the window of the invoice's manual closing text; without an active invoice a message
	 * asks to save the invoice first.
	 */
	boolean executeSluittekstAction(DataObject dataObject, final Factuur factuur) throws Exception
	{
		if (factuur == null)
		{
			dataObject.addUIObject(new Message("msg-factuur-eerst-opslaan"));
			return true;
		}
		final BillingWindow window = new BillingWindow("sluittekst");
		Field nummer = new Field("fktConceptNummer");
		nummer.setValue(factuur.getFktConceptNummer());
		nummer.setDisabled(true);
		final Field tekst = new Field("fktSluittekst");
		tekst.setValue(factuur.getFktSluittekst());
		window.addUIObject(nummer);
		window.addUIObject(tekst);
		window.addUIObject(new Action("btn-opslaan")
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject page) throws Exception
			{
				factuur.setFktSluittekst(tekst.getValue());
				return window.closeWindow(page);
			}
		});
		dataObject.addUIObject(window);
		return true;
	}

	/** Holds the screen shown and its kind. */
	class FactuurMaintenancePanel extends Panel
	{
		private static final long serialVersionUID = 1L;

		private String currentScreen;

		String getCurrentScreen()
		{
			return currentScreen;
		}

		void show(String kind, UIObject screen)
		{
			children.clear();
			addUIObject(screen);
			currentScreen = kind;
			setModified();
		}
	}

	/** Opens a screen; update and copy take the invoice ticked in the list. */
	class ScreenAction extends Action
	{
		private static final long serialVersionUID = 1L;

		private final String kind;

		ScreenAction(String actionName, String kind)
		{
			super(actionName);
			this.kind = kind;
		}

		@Override
		public boolean execute(DataObject dataObject) throws Exception
		{
			List<Object> selected = conceptFacturen.getSelectedObjects();
			if (!"create".equals(kind) && selected.isEmpty())
			{
				dataObject.addUIObject(new Message("msg-er-is-niets-geselecteerd"));
				return true;
			}
			open(kind, "create".equals(kind) ? null : (Factuur) selected.get(0));
			return true;
		}
	}
}
