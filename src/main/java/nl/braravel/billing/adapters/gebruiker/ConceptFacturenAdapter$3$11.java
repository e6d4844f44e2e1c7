package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Message;

class ConceptFacturenAdapter$3$11 extends Action
{

	private static final long serialVersionUID = -592388954313222941L;

	ConceptFacturenAdapter$3$11(ConceptFacturenAdapter$3 outer, String actionName, BillingODBTable billingodbtable, ComboBox combobox, Field field, BillingWindow billingwindow)
	{
		super(actionName);
		parent = outer;
		historischeFactuurTable = billingodbtable;
		crediteren = combobox;
		redeCrediteren = field;
		window = billingwindow;
	}

	/**
	 * Copies the first selected history invoice header onto the screen with the chosen crediting
	 * value and reason, then closes the window.
	 */
	@Override
	public boolean execute(DataObject dataobject)
		throws Exception
	{
		try
		{
			// With nothing selected, get(0) throws. The handler then shows a message and returns
			// true without closing, so the user can still pick a row.
			HistorieFactuurkop historieFactuurkop = (HistorieFactuurkop)historischeFactuurTable.getSelectedObjects().get(0);
			// The reason field may be absent, and then an empty reason is passed.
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
	final ConceptFacturenAdapter$3 parent;
}
