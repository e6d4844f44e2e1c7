package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;

class ConceptFacturenAdapter$3$5 extends Action
{

	private static final long serialVersionUID = 1154864013045478667L;

	ConceptFacturenAdapter$3$5(ConceptFacturenAdapter$3 outer, String actionName, ComboBox combobox)
	{
		super(actionName);
		parent = outer;
		soortFactuurBox = combobox;
	}

	/**
	 * Opens the selection window for the invoice kind: C concept, S standard, H historical, each
	 * bound to the create screen.
	 */
	@Override
	public boolean execute(DataObject dataobject)
		throws Exception
	{
		if("C".equals(soortFactuurBox.getSelectedOptionValue()))
			dataobject.addUIObject(parent.getSelecteerConceptFactuurWindow(parent.owner.createFactuurScreen));
		else
		if("S".equals(soortFactuurBox.getSelectedOptionValue()))
			dataobject.addUIObject(parent.getSelecteerStandaardFactuurWindow(parent.owner.createFactuurScreen));
		else
		if("H".equals(soortFactuurBox.getSelectedOptionValue()))
			dataobject.addUIObject(parent.getSelecteerHistorischeFactuurWindow(parent.owner.createFactuurScreen));
		// Any other kind adds no window, and true is returned in every case.
		return true;
	}

	final ComboBox soortFactuurBox;
	final ConceptFacturenAdapter$3 parent;
}
