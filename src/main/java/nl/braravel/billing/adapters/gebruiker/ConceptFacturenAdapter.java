/*
 * Lists the concept invoices of the service area database and shows one maintenance screen at a
 * time (create, update or copy) in a panel under the list. The list's buttons pick the kind, and
 * the kind is stored both in the maintenance panel and in one of three owner fields that
 * FactuurScreens reads back to find the screen shown. On the create screen a "copy from" box opens
 * a selection window of concept, standard or history invoices, and the chosen invoice's values are
 * copied onto that screen. Listeners on the stamcode and relation fields keep the debtor, its name
 * and its BSN in step with the screen shown.
 */
package nl.braravel.billing.adapters.gebruiker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.RelationHelper;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.combobox.factuur.BlokkeerAutoBetalen;
import nl.braravel.billing.uiobjects.combobox.factuur.CodeVerzenden;
import nl.braravel.billing.uiobjects.combobox.factuur.JNBField;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.fms.common.beans.Relation;
import nl.quarara.jsql.Manager;
import nl.quarara.jsql.QueryFactory;

/**
 * Concept invoices of the user's service area: a list, and the maintenance panel showing the
 * create, update or copy screen.
 */
public class ConceptFacturenAdapter extends Panel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Added before the first open, so that open's show call has a panel in the page to put the
	 * create screen in.
	 */
	final FactuurMaintenancePanel factuurMaintenancePanel = new FactuurMaintenancePanel();
	/**
	 * The last screen built for each kind; FactuurScreens picks one of these by the panel's
	 * current kind, so each must be set before that kind's listeners look it up.
	 */
	UIObject createFactuurScreen;
	UIObject updateFactuurScreen;
	UIObject copyFactuurScreen;
	private final FactuurScreens screens = new FactuurScreens(this);
	private final BillingODBTable conceptFacturen;
	/**
	 * Set only by open, and only for the update kind; the closing text action reads it through
	 * getActiveInvoice.
	 */
	private Factuur activeInvoice;

	public ConceptFacturenAdapter(DataObject object) throws Exception
	{
		name = "conceptFacturen";
		// The list's rows come from the service area database, ordered by concept number, with the
		// filter the table passes in.
		conceptFacturen = new BillingODBTable("conceptFacturen", null, filter -> FactuurScreens.rows(Factuur.class, filter, "fktConceptNummer"));
		addUIObject(conceptFacturen);
		addUIObject(new ScreenAction("btn-nieuw", "create"));
		addUIObject(new ScreenAction("btn-wijzigen", "update"));
		addUIObject(new ScreenAction("btn-kopieren", "copy"));
		addUIObject(factuurMaintenancePanel);
		// The adapter starts on an empty create screen, with no active invoice.
		open("create", null);
	}

	/**
	 * Shows the screen of the kind (create, update, copy) for the invoice, which becomes active on
	 * the update screen only: create and copy show a new invoice, not saved yet.
	 */
	private void open(String kind, Factuur factuur) throws Exception
	{
		// Cleared for create and copy, so a closing text typed there never lands on the invoice
		// the copy was taken from.
		activeInvoice = "update".equals(kind) ? factuur : null;
		// The new screen is built before its owner field is set, so while it is built
		// currentScreen() still returns the earlier screen (or null the first time) and
		// showRelationReferenceField does not fire its lookup.
		UIObject screen = screens.buildScreen(kind, factuur);
		if ("create".equals(kind))
			createFactuurScreen = screen;
		else if ("update".equals(kind))
			updateFactuurScreen = screen;
		else
			copyFactuurScreen = screen;
		// Only after this call does getCurrentScreen return the new kind, which the listeners need
		// in order to find this screen.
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
		// Both branches return true; on the create and copy screens no active invoice is set, so
		// the message path is the one taken there.
		if (factuur == null)
		{
			dataObject.addUIObject(new Message("msg-factuur-eerst-opslaan"));
			return true;
		}
		// The window shows the concept number read-only and the closing text, which can be edited.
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
				// The typed text is put on the invoice object the window was opened for, then the
				// window closes; tekst and factuur are final so this inner class can use them.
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
			// Clearing the children first leaves exactly one screen in the panel, whatever was
			// shown before.
			children.clear();
			addUIObject(screen);
			currentScreen = kind;
			// Marks the panel as modified after the screen and kind are swapped.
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
			// With several rows ticked, update and copy take only the first one.
			List<Object> selected = conceptFacturen.getSelectedObjects();
			if (!"create".equals(kind) && selected.isEmpty())
			{
				dataObject.addUIObject(new Message("msg-er-is-niets-geselecteerd"));
				return true;
			}
			// Create ignores the ticked rows and opens an empty screen.
			open(kind, "create".equals(kind) ? null : (Factuur) selected.get(0));
			return true;
		}
	}

	/**
	 * The input components of the concept invoice screens (create, update, copy) and the selection
	 * windows to copy from; creates each handler below and puts it on its UI object.
	 */
	static class FactuurScreens
	{
		/** Stamcodes of the relations an invoice can be for, with the text code of their label. */
		static final String[][] STAMCODES = { { "D", "box-debiteuren" }, { "P", "box-personen" } };

		/**
		 * The adapter whose screen fields and maintenance panel every handler reads to find the
		 * screen shown.
		 */
		final ConceptFacturenAdapter owner;
		/**
		 * Set by updateScreenAfterSelectingCopy and cleared by the next StamcodeListener event,
		 * which then skips its clear.
		 */
		boolean justCopied;
		/** The screen the open selection window copies onto. */
		private UIObject copyTarget;

		FactuurScreens(ConceptFacturenAdapter owner)
		{
			this.owner = owner;
		}

		/**
		 * A create, update or copy screen; update and copy show the given invoice (copy without its
		 * number). Laid out with ScreenHelper.getFactuurDetailScreenLayout().
		 */
		UIObject buildScreen(String kind, Factuur factuur) throws Exception
		{
			// The screen's name is the kind; showRelationReferenceField reads that name to choose
			// its relation listener.
			UIObject screen = new UIObject(kind);
			Field nummer = new Field("fktConceptNummer");
			nummer.setDisabled(true);
			screen.addUIObject(nummer);
			screen.addUIObject(new Field("fktDatum", "date"));
			ComboBox stamcode = new ComboBox("fktStamkode");
			for (String[] pair : STAMCODES)
				stamcode.addOption(new Option(pair[0], pair[1]));
			stamcode.addOnChangeListener(new StamcodeListener(this));
			screen.addUIObject(stamcode);
			screen.addUIObject(new ReferenceField("fktDebiteurnummer"));
			Field bsn = new Field("fktBurgerservicenr");
			bsn.setDisabled(true);
			screen.addUIObject(bsn);
			screen.addUIObject(new Field("standaardSluittxtCode"));
			screen.addUIObject(new SluittekstAction(this, "btn-handmatige-sluittekst"));
			screen.addUIObject(new Field("fktReferentieOmschr"));
			screen.addUIObject(new CodeVerzenden("fktMethodeVerstuurd"));
			screen.addUIObject(new BlokkeerAutoBetalen("fktBlokkeerAutoBet"));
			screen.addUIObject(new JNBField("fktCrediteren"));
			Field reden = new Field("fktRedeCrediteren");
			reden.setDisabled(true);
			screen.addUIObject(reden);
			// Only the create screen gets the "copy from" box: an empty option, then C, S and H
			// for concept, standard and history invoices, with the copy button that acts on the
			// box's value.
			if ("create".equals(kind))
			{
				ComboBox soort = new ComboBox("box-kopieren-vanuit");
				soort.addOption(new Option("", ""));
				soort.addOption(new Option("C", "box-conceptfactuur"));
				soort.addOption(new Option("S", "box-standaardfactuur"));
				soort.addOption(new Option("H", "box-historische-factuur"));
				soort.add(new CopyFromAction(this, "btn-kopieren", soort));
				screen.addUIObject(soort);
			}
			// For copy the number stays empty, because copyOnto skips fktConceptNummer and only
			// update sets it below.
			if (factuur != null)
				copyOnto(screen, factuur);
			if ("update".equals(kind))
				nummer.setValue(factuur.getFktConceptNummer());
			// Runs with clear false, so the relation field starts with the debtor value just
			// copied from the invoice.
			showRelationReferenceField(screen, ((ComboBox) screen.getUIObject("fktStamkode")).getSelectedOptionValue(), false);
			screen.applyLayout(ScreenHelper.getFactuurDetailScreenLayout());
			return screen;
		}

		private UIObject currentScreen()
		{
			String current = owner.factuurMaintenancePanel.getCurrentScreen();
			// Any kind other than update or copy, null included, falls back to the create screen.
			return "update".equals(current) ? owner.updateFactuurScreen : "copy".equals(current) ? owner.copyFactuurScreen : owner.createFactuurScreen;
		}

		/**
		 * Reads the screen shown, not the screen a listener was built for; the two differ when
		 * that listener's screen is not the one in the panel.
		 */
		String getGeselecteerdeStamcode()
		{
			return ((ComboBox) currentScreen().getUIObject("fktStamkode")).getSelectedOptionValue();
		}

		void setValueInputComponent(String fieldName, String value)
		{
			((Field) currentScreen().getUIObject(fieldName)).setValue(value);
		}

		/**
		 * Puts a new relation field for the stamcode on the screen, with the handler of the screen's
		 * kind. With clear the debtor, its description and BSN are emptied; else the field shows the
		 * debtor, looked up when the screen is the one shown.
		 */
		void showRelationReferenceField(UIObject screen, String stamcode, boolean clear) throws Exception
		{
			ReferenceField debtor = (ReferenceField) screen.getUIObject("fktDebiteurnummer");
			ReferenceField relatie = new ReferenceField("relatie");
			relatie.setAttribute("stamcode", stamcode);
			// The listener is chosen by the screen's name; a name other than create or update gets
			// the copy listener, which, unlike the other two, does not write the relation value
			// back into the debtor field.
			EventListener listener = "create".equals(screen.getName()) ? new CreateRelationListener(this, debtor)
					: "update".equals(screen.getName()) ? new UpdateRelationListener(this, debtor) : new CopyRelationListener(this, debtor);
			relatie.addOnChangeListener(listener);
			if (clear)
			{
				debtor.setValue("");
				debtor.setDescription("");
				((Field) screen.getUIObject("fktBurgerservicenr")).setValue("");
			} else
				relatie.setValue(debtor.getValue());
			// Replacing an earlier relation field keeps one field named relatie on the screen when
			// the stamcode changes again.
			UIObject old = screen.getUIObject("relatie");
			if (old == null)
				screen.addUIObject(relatie);
			else
				screen.replaceUIObject(old, relatie);
			// the screen shown takes the debtor's BSN and name as if typed
			if (!clear && screen == currentScreen())
				listener.event(relatie, "change");
		}

		BillingWindow getSelecteerConceptFactuurWindow(UIObject screen) throws Exception
		{
			// Each selection window records its screen as the copy target; CopyFromAction always
			// passes the create screen.
			BillingWindow window = selectionWindow(screen, "selecteer-conceptfactuur");
			BillingODBTable table = new BillingODBTable("conceptFacturen", null, filter -> rows(Factuur.class, filter, "fktConceptNummer"));
			window.addUIObject(table);
			window.addUIObject(new SelectConceptFactuurAction(this, "btn-selecteren", table, window));
			return window;
		}

		BillingWindow getSelecteerStandaardFactuurWindow(UIObject screen) throws Exception
		{
			BillingWindow window = selectionWindow(screen, "selecteer-standaardfactuur");
			BillingODBTable table = new BillingODBTable("standaardFacturen", null, filter -> rows(StandaardFactuur.class, filter, "stdFNummer"));
			window.addUIObject(table);
			window.addUIObject(new SelectStandaardFactuurAction(this, "btn-selecteren", table, window));
			return window;
		}

		/**
		 * History invoices, filtered by the chosen usage group; crediting J enables the reason field.
		 */
		BillingWindow getSelecteerHistorischeFactuurWindow(UIObject screen) throws Exception
		{
			BillingWindow window = selectionWindow(screen, "selecteer-historische-factuur");
			BillingODBTable table = new BillingODBTable("historieFacturen", null, filter -> rows(HistorieFactuurkop.class, filter, "hstFNummer"));
			ComboBox groep = new ComboBox("gebruiksgroepcode");
			groep.addOption(new Option("", ""));
			// The group box has an empty option, then one option per usage group code, read with a
			// null filter and ordered by code.
			for (Gebruiksgroep g : rows(Gebruiksgroep.class, null, "gbrGrpCode"))
				groep.addOption(new Option(g.getGbrGrpCode(), g.getGbrGrpCode()));
			groep.addOnChangeListener(new GebruiksgroepListener(this, table, window));
			JNBField crediteren = new JNBField("fktCrediteren");
			Field reden = new Field("fktRedeCrediteren");
			reden.setDisabled(true);
			crediteren.addOnChangeListener(new CrediterenListener(this, reden));
			window.addUIObject(groep);
			window.addUIObject(table);
			window.addUIObject(crediteren);
			window.addUIObject(reden);
			window.addUIObject(new SelectHistorischeFactuurAction(this, "btn-selecteren", table, crediteren, reden, window));
			return window;
		}

		private BillingWindow selectionWindow(UIObject screen, String name)
		{
			copyTarget = screen;
			return new BillingWindow(name);
		}

		static <T> Collection<T> rows(Class<T> type, String filter, String order) throws Exception
		{
			// Every table and box in this class reads through here, from the service area database
			// of the current thread (or the one set last), with the filter and order passed in.
			return new Manager<T>(type, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase()).getCollection(QueryFactory.create(filter, order, 0));
		}

		/**
		 * Copies the invoice (Factuur, StandaardFactuur or HistorieFactuurkop) onto the screen the
		 * selection window was opened for, with the crediting value and reason; the next stamcode
		 * change then leaves the relation field alone once.
		 */
		void updateScreenAfterSelectingCopy(Object invoice, String crediteren, String reden) throws Exception
		{
			// The copy target is the screen given to the last selection window that was opened, so
			// a window opened later takes over the target.
			copyOnto(copyTarget, invoice);
			((Field) copyTarget.getUIObject("fktCrediteren")).setValue(crediteren);
			((Field) copyTarget.getUIObject("fktRedeCrediteren")).setValue(reden);
			// With clear false the relation field takes the copied debtor; its name and BSN are
			// only looked up when the copy target is the screen shown.
			showRelationReferenceField(copyTarget, ((ComboBox) copyTarget.getUIObject("fktStamkode")).getSelectedOptionValue(), false);
			justCopied = true;
			copyTarget.setModified();
		}

		/**
		 * Each fkt field but the number takes the invoice's property of the same name, read with the
		 * prefix of its kind (fkt, stdF, hstF); properties the invoice lacks are skipped.
		 */
		private static void copyOnto(UIObject screen, Object invoice) throws Exception
		{
			// Example: a HistorieFactuurkop gives prefix hstF, so field fktDatum reads the getter
			// of property hstFDatum; a Factuur keeps fkt and reads fktDatum itself.
			String prefix = invoice instanceof StandaardFactuur ? "stdF" : invoice instanceof HistorieFactuurkop ? "hstF" : "fkt";
			for (Field field : new ArrayList<Field>(screen.getUIObjects(Field.class, true)))
			{
				// Fields without the fkt prefix, such as standaardSluittxtCode, and the concept
				// number are never filled from an invoice.
				if (!field.getName().startsWith("fkt") || field.getName().equals("fktConceptNummer"))
					continue;
				try
				{
					Object value = MethodInvoker.invokeGetter(invoice, prefix + field.getName().substring(3));
					// A null property gives an empty field; other values are trimmed, so padded
					// database text shows without its trailing spaces.
					field.setValue(value == null ? "" : value.toString().trim());
				}
				catch (NoSuchMethodException e)
				{
					// the invoice has no such property
				}
			}
		}
	}

	static class CreateRelationListener implements EventListener
	{

		CreateRelationListener(FactuurScreens outer, ReferenceField referenceField)
		{
			super();
			parent = outer;
			debtor = referenceField;
		}

		public void event(UIObject uiobject, String type)
			throws Exception
		{
			// The relation field's value becomes the debtor number first, so the debtor follows
			// the field even when no lookup is made.
			ReferenceField referencefield = (ReferenceField)uiobject;
			debtor.setValueAsString(referencefield.getValue());
			// The relation is looked up only when the field holds more than spaces and the setting
			// is FMS (in any case); a value such as "  " trims to length 0 and clears the BSN and
			// name.
			if(referencefield.getValue().trim().length() > 0 && ReferenceFieldHelper.getFisFms().equalsIgnoreCase("FMS"))
			{
				// The lookup uses the stamcode of the screen shown together with the typed number;
				// the BSN goes onto the screen shown, the name onto the debtor field this listener
				// was built with.
				Relation relation = RelationHelper.getRelation(BillingConnectionHelper.getAS400Connection(), parent.getGeselecteerdeStamcode(), referencefield.getValue());
				parent.setValueInputComponent("fktBurgerservicenr", relation.getBurgerServiceNummer().toString());
				debtor.setDescription(relation.getName());
			} else
			{
				parent.setValueInputComponent("fktBurgerservicenr", "");
				debtor.setDescription("");
			}
		}

		final ReferenceField debtor;
		final FactuurScreens parent;
	}

	static class UpdateRelationListener implements EventListener
	{
		UpdateRelationListener(FactuurScreens outer, ReferenceField referenceField)
		{
			super();
			parent = outer;
			debtor = referenceField;
		}

		public void event(UIObject uiobject, String type)
			throws Exception
		{
			ReferenceField referencefield = (ReferenceField)uiobject;
			// The same steps as the create listener: the debtor takes the value, then the name and
			// BSN are looked up or cleared.
			debtor.setValueAsString(referencefield.getValue());
			if(referencefield.getValue().trim().length() > 0 && ReferenceFieldHelper.getFisFms().equalsIgnoreCase("FMS"))
			{
				Relation relation = RelationHelper.getRelation(BillingConnectionHelper.getAS400Connection(), parent.getGeselecteerdeStamcode(), referencefield.getValue());
				parent.setValueInputComponent("fktBurgerservicenr", relation.getBurgerServiceNummer().toString());
				debtor.setDescription(relation.getName());
			} else
			{
				parent.setValueInputComponent("fktBurgerservicenr", "");
				debtor.setDescription("");
			}
		}

		final ReferenceField debtor;
		final FactuurScreens parent;
	}

	static class CopyRelationListener implements EventListener
	{

		CopyRelationListener(FactuurScreens outer, ReferenceField referenceField)
		{
			super();
			parent = outer;
			debtor = referenceField;
		}

		public void event(UIObject uiobject, String type)
			throws Exception
		{
			ReferenceField referencefield = (ReferenceField)uiobject;
			// Unlike the create and update listeners, the debtor's value is not set here; only its
			// name and the BSN change.
			if(referencefield.getValue().trim().length() > 0 && ReferenceFieldHelper.getFisFms().equalsIgnoreCase("FMS"))
			{
				Relation relation = RelationHelper.getRelation(BillingConnectionHelper.getAS400Connection(), parent.getGeselecteerdeStamcode(), referencefield.getValue());
				parent.setValueInputComponent("fktBurgerservicenr", relation.getBurgerServiceNummer().toString());
				debtor.setDescription(relation.getName());
			} else
			{
				parent.setValueInputComponent("fktBurgerservicenr", "");
				debtor.setDescription("");
			}
		}

		final ReferenceField debtor;
		final FactuurScreens parent;
	}

	static class StamcodeListener implements EventListener
	{

		StamcodeListener(FactuurScreens outer)
		{
			super();
			parent = outer;
		}

		public void event(UIObject uiobject, String type)
			throws Exception
		{
			UIObject screen = null;
			// The screen is found by the panel's kind; an unknown kind leaves screen null and the
			// event does nothing.
			if("create".equals(parent.owner.factuurMaintenancePanel.getCurrentScreen()))
				screen = parent.owner.createFactuurScreen;
			else
			if("update".equals(parent.owner.factuurMaintenancePanel.getCurrentScreen()))
				screen = parent.owner.updateFactuurScreen;
			else
			if("copy".equals(parent.owner.factuurMaintenancePanel.getCurrentScreen()))
				screen = parent.owner.copyFactuurScreen;
			if(screen != null)
				// right after a copy the relation field is left as is, once
				if(parent.justCopied)
				{
					// Consumes the flag, so only the first stamcode change after a copy is
					// skipped.
					parent.justCopied = false;
				} else
				{
					// With clear true the old debtor, its name and BSN are emptied, since a number
					// found under the old stamcode may not fit the new one.
					parent.showRelationReferenceField(screen, parent.getGeselecteerdeStamcode(), true);
					screen.setModified();
				}
		}

		final FactuurScreens parent;

	}

	static class CopyFromAction extends Action
	{

		private static final long serialVersionUID = 1154864013045478667L;

		CopyFromAction(FactuurScreens outer, String actionName, ComboBox combobox)
		{
			super(actionName);
			parent = outer;
			soortFactuurBox = combobox;
		}

		@Override
		public boolean execute(DataObject dataobject)
			throws Exception
		{
			// The empty option, or any value other than C, S or H, opens no window; the action
			// still returns true.
			if("C".equals(soortFactuurBox.getSelectedOptionValue()))
				dataobject.addUIObject(parent.getSelecteerConceptFactuurWindow(parent.owner.createFactuurScreen));
			else
			if("S".equals(soortFactuurBox.getSelectedOptionValue()))
				dataobject.addUIObject(parent.getSelecteerStandaardFactuurWindow(parent.owner.createFactuurScreen));
			else
			if("H".equals(soortFactuurBox.getSelectedOptionValue()))
				dataobject.addUIObject(parent.getSelecteerHistorischeFactuurWindow(parent.owner.createFactuurScreen));
			return true;
		}

		final ComboBox soortFactuurBox;
		final FactuurScreens parent;
	}

	/*
	 * Sluittekst action for the active invoice
	 */
	static class SluittekstAction extends Action
	{

		private static final long serialVersionUID = 1154864013045478667L;

		SluittekstAction(FactuurScreens outer, String actionName)
		{
			super(actionName);
			parent = outer;
		}

		@Override
		public boolean execute(DataObject dataobject)
			throws Exception
		{
			// On the create and copy screens the active invoice is null, so the user gets the
			// message asking to save first.
			return parent.owner.executeSluittekstAction(dataobject, parent.owner.getActiveInvoice());
		}

		final FactuurScreens parent;

	}

	static class SelectConceptFactuurAction extends Action
	{

		private static final long serialVersionUID = -6909461321043057849L;

		SelectConceptFactuurAction(FactuurScreens outer, String actionName, BillingODBTable billingodbtable, BillingWindow billingwindow)
		{
			super(actionName);
			parent = outer;
			conceptFactuurTable = billingodbtable;
			window = billingwindow;
		}

		@Override
		public boolean execute(DataObject dataobject)
			throws Exception
		{
			try
			{
				// With nothing ticked, get(0) throws; the catch adds a message and keeps the
				// window open.
				Factuur factuur = (Factuur)conceptFactuurTable.getSelectedObjects().get(0);
				// A concept invoice is copied with crediting set to N and an empty reason.
				parent.updateScreenAfterSelectingCopy(factuur, "N", "");
			}
			catch(IndexOutOfBoundsException e)
			{
				window.add(new Message("msg-er-is-niets-geselecteerd"));
				return true;
			}
			// Reached only after a successful copy.
			return window.closeWindow(dataobject);
		}

		final BillingODBTable conceptFactuurTable;
		final BillingWindow window;
		final FactuurScreens parent;

	}

	static class SelectStandaardFactuurAction extends Action
	{

		private static final long serialVersionUID = -8387686662158906681L;

		SelectStandaardFactuurAction(FactuurScreens outer, String actionName, BillingODBTable billingodbtable, BillingWindow billingwindow)
		{
			super(actionName);
			parent = outer;
			standaardFactuurTable = billingodbtable;
			window = billingwindow;
		}

		@Override
		public boolean execute(DataObject dataobject)
			throws Exception
		{
			try
			{
				StandaardFactuur standaardfactuur = (StandaardFactuur)standaardFactuurTable.getSelectedObjects().get(0);
				// The same as for concept invoices: crediting N and an empty reason.
				parent.updateScreenAfterSelectingCopy(standaardfactuur, "N", "");
			}
			catch(IndexOutOfBoundsException e)
			{
				window.add(new Message("msg-er-is-niets-geselecteerd"));
				return true;
			}
			return window.closeWindow(dataobject);
		}

		final BillingODBTable standaardFactuurTable;
		final BillingWindow window;
		final FactuurScreens parent;

	}

	static class GebruiksgroepListener implements EventListener
	{

		GebruiksgroepListener(FactuurScreens outer, BillingODBTable billingodbtable, BillingWindow billingwindow)
		{
			super();
			parent = outer;
			historischeFactuurTable = billingodbtable;
			window = billingwindow;
		}

		public void event(UIObject uiobject, String type)
			throws Exception
		{
			String gebruiksgroepCode = ((ComboBox)uiobject).getSelectedOptionValue();
			// quotes are doubled so the value cannot break out of the filter literal
			String escapedCode = gebruiksgroepCode == null ? null : gebruiksgroepCode.replace("'", "''");
			// Example: code O'B becomes O''B, giving the filter hstFGebruiksgroepAtr='O''B'; the
			// empty option gives hstFGebruiksgroepAtr=''.
			historischeFactuurTable.setFilter("hstFGebruiksgroepAtr='" + escapedCode + "'", null);
			historischeFactuurTable.reload();
			// Puts the reloaded table in the place of the window's first ODBTable.
			window.replaceUIObject(window.getUIObjects(ODBTable.class, true).get(0), historischeFactuurTable);
		}

		final BillingODBTable historischeFactuurTable;
		final BillingWindow window;
		final FactuurScreens parent;
	}

	static class CrediterenListener implements EventListener
	{

		CrediterenListener(FactuurScreens outer, Field field)
		{
			super();
			parent = outer;
			redeCrediteren = field;
		}

		public void event(UIObject uiobject, String type)
			throws Exception
		{
			JNBField jnfield = (JNBField)uiobject;
			// Only J enables the reason; it becomes mandatory when the configuration requires a
			// reason for crediting.
			if("J".equals(jnfield.getValue()))
			{
				redeCrediteren.setDisabled(false);
				if(ApplicationConfiguration.getInstance().getReasonCreditingRequired())
					redeCrediteren.setMandatory(true);
			} else
			{
				// Every other value disables the reason again and takes away the mandatory flag.
				redeCrediteren.setDisabled(true);
				redeCrediteren.setMandatory(false);
			}
		}

		final Field redeCrediteren;
		final FactuurScreens parent;
	}

	static class SelectHistorischeFactuurAction extends Action
	{

		private static final long serialVersionUID = -592388954313222941L;

		SelectHistorischeFactuurAction(FactuurScreens outer, String actionName, BillingODBTable billingodbtable, ComboBox combobox, Field field, BillingWindow billingwindow)
		{
			super(actionName);
			parent = outer;
			historischeFactuurTable = billingodbtable;
			crediteren = combobox;
			redeCrediteren = field;
			window = billingwindow;
		}

		@Override
		public boolean execute(DataObject dataobject)
			throws Exception
		{
			try
			{
				HistorieFactuurkop historieFactuurkop = (HistorieFactuurkop)historischeFactuurTable.getSelectedObjects().get(0);
				// The crediting value and reason typed in the window overwrite whatever copyOnto
				// took from the history invoice for those two fields.
				parent.updateScreenAfterSelectingCopy(historieFactuurkop, crediteren.getSelectedOptionValue(), redeCrediteren == null ? "" : redeCrediteren.getValue());
			}
			catch(IndexOutOfBoundsException e)
			{
				window.add(new Message("msg-er-is-niets-geselecteerd"));
				return true;
			}
			return window.closeWindow(dataobject);
		}

		final BillingODBTable historischeFactuurTable;
		final ComboBox crediteren;
		final Field redeCrediteren;
		final BillingWindow window;
		final FactuurScreens parent;
	}
}
