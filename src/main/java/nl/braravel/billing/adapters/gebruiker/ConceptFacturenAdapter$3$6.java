package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;

/*
 * Sluittekst action for the active invoice
 */
class ConceptFacturenAdapter$3$6 extends Action
{

	private static final long serialVersionUID = 1154864013045478667L;

	ConceptFacturenAdapter$3$6(ConceptFacturenAdapter$3 outer, String actionName)
	{
		super(actionName);
		parent = outer;
	}

	/**
	 * Uses the invoice active when clicked, not one fixed when the action was built.
	 */
	@Override
	public boolean execute(DataObject dataobject)
		throws Exception
	{
		return parent.owner.executeSluittekstAction(dataobject, parent.owner.getActiveInvoice());
	}

	final ConceptFacturenAdapter$3 parent;

}
