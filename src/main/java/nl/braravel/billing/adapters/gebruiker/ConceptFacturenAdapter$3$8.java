package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Message;

class ConceptFacturenAdapter$3$8 extends Action
{

	private static final long serialVersionUID = -8387686662158906681L;

	ConceptFacturenAdapter$3$8(ConceptFacturenAdapter$3 outer, String actionName, BillingODBTable billingodbtable, BillingWindow billingwindow)
	{
		super(actionName);
		parent = outer;
		standaardFactuurTable = billingodbtable;
		window = billingwindow;
	}

	/**
	 * Copies the first selected standard invoice onto the screen and closes the window. An empty
	 * selection shows a message and leaves the window open.
	 */
	@Override
	public boolean execute(DataObject dataobject)
		throws Exception
	{
		try
		{
			StandaardFactuur standaardfactuur = (StandaardFactuur)standaardFactuurTable.getSelectedObjects().get(0);
			// Standard invoices are always copied with crediting set to N and an empty reason.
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
	final ConceptFacturenAdapter$3 parent;

}
