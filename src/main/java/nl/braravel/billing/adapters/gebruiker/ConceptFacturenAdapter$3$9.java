package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.UIObject;

class ConceptFacturenAdapter$3$9 implements EventListener
{

	ConceptFacturenAdapter$3$9(ConceptFacturenAdapter$3 outer, BillingODBTable billingodbtable, BillingWindow billingwindow)
	{
		super();
		parent = outer;
		historischeFactuurTable = billingodbtable;
		window = billingwindow;
	}

	/**
	 * Restricts the history table to the selected gebruiksgroep and puts the reloaded table back
	 * into the window.
	 */
	public void event(UIObject uiobject, String type)
		throws Exception
	{
		String gebruiksgroepCode = ((ComboBox)uiobject).getSelectedOptionValue();
		// quotes are doubled so the value cannot break out of the filter literal
		String escapedCode = gebruiksgroepCode == null ? null : gebruiksgroepCode.replace("'", "''");
		historischeFactuurTable.setFilter("hstFGebruiksgroepAtr='" + escapedCode + "'", null);
		// Reloaded after the filter is set, so the rows match the new code.
		historischeFactuurTable.reload();
		// The window's first ODBTable is swapped for this table. If the window holds none, get(0)
		// throws.
		window.replaceUIObject((UIObject)window.getUIObjects(ODBTable.class, true).get(0), historischeFactuurTable);
	}

	final BillingODBTable historischeFactuurTable;
	final BillingWindow window;
	final ConceptFacturenAdapter$3 parent;
}
