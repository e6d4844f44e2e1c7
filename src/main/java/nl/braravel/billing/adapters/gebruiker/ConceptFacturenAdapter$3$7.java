package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Message;

class ConceptFacturenAdapter$3$7 extends Action
{

	private static final long serialVersionUID = -6909461321043057849L;

	ConceptFacturenAdapter$3$7(ConceptFacturenAdapter$3 outer, String actionName, BillingODBTable billingodbtable, BillingWindow billingwindow)
	{
		super(actionName);
		parent = outer;
		conceptFactuurTable = billingodbtable;
		window = billingwindow;
	}

	/**
	 * Copies the first selected concept invoice onto the screen and closes the window. An empty
	 * selection shows a message and keeps the window open.
	 */
	@Override
	public boolean execute(DataObject dataobject)
		throws Exception
	{
		try
		{
			Factuur factuur = (Factuur)conceptFactuurTable.getSelectedObjects().get(0);
			// Concept invoices are always copied with crediting set to N and an empty reason.
			parent.updateScreenAfterSelectingCopy(factuur, "N", "");
		}
		catch(IndexOutOfBoundsException e)
		{
			window.add(new Message("msg-er-is-niets-geselecteerd"));
			return true;
		}
		return window.closeWindow(dataobject);
	}

	final BillingODBTable conceptFactuurTable;
	final BillingWindow window;
	final ConceptFacturenAdapter$3 parent;

}
