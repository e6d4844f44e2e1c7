package nl.braravel.billing.adapters.gebruiker;

import java.util.ArrayList;
import java.util.Collection;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.combobox.factuur.BlokkeerAutoBetalen;
import nl.braravel.billing.uiobjects.combobox.factuur.CodeVerzenden;
import nl.braravel.billing.uiobjects.combobox.factuur.JNBField;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jsql.Manager;
import nl.quarara.jsql.QueryFactory;

/**
 * The input components of the concept invoice screens (create, update, copy) and the selection
 * windows to copy from; creates each ConceptFacturenAdapter$3$N handler and puts it on its UI
 * object. A top-level class: it must not hold anonymous or local classes, whose names would be
 * those of the $3$N files.
 */
class ConceptFacturenAdapter$3
{
	/** Stamcodes of the relations an invoice can be for, with the text code of their label. */
	static final String[][] STAMCODES = { { "D", "box-debiteuren" }, { "P", "box-personen" } };

	final ConceptFacturenAdapter owner;
	boolean justCopied;
	/** The screen the open selection window copies onto. */
	private UIObject copyTarget;

	ConceptFacturenAdapter$3(ConceptFacturenAdapter owner)
	{
		this.owner = owner;
	}

	/**
	 * A create, update or copy screen; update and copy show the given invoice (copy without its
	 * number). Laid out with ScreenHelper.getFactuurDetailScreenLayout().
	 */
	UIObject buildScreen(String kind, Factuur factuur) throws Exception
	{
		UIObject screen = new UIObject(kind);
		Field nummer = new Field("fktConceptNummer");
		nummer.setDisabled(true);
		screen.addUIObject(nummer);
		screen.addUIObject(new Field("fktDatum", "date"));
		ComboBox stamcode = new ComboBox("fktStamkode");
		for (String[] pair : STAMCODES)
			stamcode.addOption(new Option(pair[0], pair[1]));
		stamcode.addOnChangeListener(new ConceptFacturenAdapter$3$4(this));
		screen.addUIObject(stamcode);
		screen.addUIObject(new ReferenceField("fktDebiteurnummer"));
		Field bsn = new Field("fktBurgerservicenr");
		bsn.setDisabled(true);
		screen.addUIObject(bsn);
		screen.addUIObject(new Field("standaardSluittxtCode"));
		screen.addUIObject(new ConceptFacturenAdapter$3$6(this, "btn-handmatige-sluittekst"));
		screen.addUIObject(new Field("fktReferentieOmschr"));
		screen.addUIObject(new CodeVerzenden("fktMethodeVerstuurd"));
		screen.addUIObject(new BlokkeerAutoBetalen("fktBlokkeerAutoBet"));
		screen.addUIObject(new JNBField("fktCrediteren"));
		Field reden = new Field("fktRedeCrediteren");
		reden.setDisabled(true);
		screen.addUIObject(reden);
		if ("create".equals(kind))
		{
			ComboBox soort = new ComboBox("box-kopieren-vanuit");
			soort.addOption(new Option("", ""));
			soort.addOption(new Option("C", "box-conceptfactuur"));
			soort.addOption(new Option("S", "box-standaardfactuur"));
			soort.addOption(new Option("H", "box-historische-factuur"));
			soort.add(new ConceptFacturenAdapter$3$5(this, "btn-kopieren", soort));
			screen.addUIObject(soort);
		}
		if (factuur != null)
			copyOnto(screen, factuur);
		if ("update".equals(kind))
			nummer.setValue(factuur.getFktConceptNummer());
		showRelationReferenceField(screen, ((ComboBox) screen.getUIObject("fktStamkode")).getSelectedOptionValue(), false);
		screen.applyLayout(ScreenHelper.getFactuurDetailScreenLayout());
		return screen;
	}

	private UIObject currentScreen()
	{
		String current = owner.factuurMaintenancePanel.getCurrentScreen();
		return "update".equals(current) ? owner.updateFactuurScreen : "copy".equals(current) ? owner.copyFactuurScreen : owner.createFactuurScreen;
	}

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
		EventListener listener = "create".equals(screen.getName()) ? new ConceptFacturenAdapter$3$1(this, debtor)
				: "update".equals(screen.getName()) ? new ConceptFacturenAdapter$3$2(this, debtor) : new ConceptFacturenAdapter$3$3(this, debtor);
		relatie.addOnChangeListener(listener);
		if (clear)
		{
			debtor.setValue("");
			debtor.setDescription("");
			((Field) screen.getUIObject("fktBurgerservicenr")).setValue("");
		} else
			relatie.setValue(debtor.getValue());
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
		BillingWindow window = selectionWindow(screen, "selecteer-conceptfactuur");
		BillingODBTable table = new BillingODBTable("conceptFacturen", null, filter -> rows(Factuur.class, filter, "fktConceptNummer"));
		window.addUIObject(table);
		window.addUIObject(new ConceptFacturenAdapter$3$7(this, "btn-selecteren", table, window));
		return window;
	}

	BillingWindow getSelecteerStandaardFactuurWindow(UIObject screen) throws Exception
	{
		BillingWindow window = selectionWindow(screen, "selecteer-standaardfactuur");
		BillingODBTable table = new BillingODBTable("standaardFacturen", null, filter -> rows(StandaardFactuur.class, filter, "stdFNummer"));
		window.addUIObject(table);
		window.addUIObject(new ConceptFacturenAdapter$3$8(this, "btn-selecteren", table, window));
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
		for (Gebruiksgroep g : rows(Gebruiksgroep.class, null, "gbrGrpCode"))
			groep.addOption(new Option(g.getGbrGrpCode(), g.getGbrGrpCode()));
		groep.addOnChangeListener(new ConceptFacturenAdapter$3$9(this, table, window));
		JNBField crediteren = new JNBField("fktCrediteren");
		Field reden = new Field("fktRedeCrediteren");
		reden.setDisabled(true);
		crediteren.addOnChangeListener(new ConceptFacturenAdapter$3$10(this, reden));
		window.addUIObject(groep);
		window.addUIObject(table);
		window.addUIObject(crediteren);
		window.addUIObject(reden);
		window.addUIObject(new ConceptFacturenAdapter$3$11(this, "btn-selecteren", table, crediteren, reden, window));
		return window;
	}

	private BillingWindow selectionWindow(UIObject screen, String name)
	{
		copyTarget = screen;
		return new BillingWindow(name);
	}

	static <T> Collection<T> rows(Class<T> type, String filter, String order) throws Exception
	{
		return new Manager<T>(type, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase()).getCollection(QueryFactory.create(filter, order, 0));
	}

	/**
	 * Copies the invoice (Factuur, StandaardFactuur or HistorieFactuurkop) onto the screen the
	 * selection window was opened for, with the crediting value and reason; the next stamcode
	 * change then leaves the relation field alone once.
	 */
	void updateScreenAfterSelectingCopy(Object invoice, String crediteren, String reden) throws Exception
	{
		copyOnto(copyTarget, invoice);
		((Field) copyTarget.getUIObject("fktCrediteren")).setValue(crediteren);
		((Field) copyTarget.getUIObject("fktRedeCrediteren")).setValue(reden);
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
		String prefix = invoice instanceof StandaardFactuur ? "stdF" : invoice instanceof HistorieFactuurkop ? "hstF" : "fkt";
		for (Field field : new ArrayList<Field>(screen.getUIObjects(Field.class, true)))
		{
			if (!field.getName().startsWith("fkt") || field.getName().equals("fktConceptNummer"))
				continue;
			try
			{
				Object value = MethodInvoker.invokeGetter(invoice, prefix + field.getName().substring(3));
				field.setValue(value == null ? "" : value.toString().trim());
			}
			catch (NoSuchMethodException e)
			{
				// the invoice has no such property
			}
		}
	}
}
