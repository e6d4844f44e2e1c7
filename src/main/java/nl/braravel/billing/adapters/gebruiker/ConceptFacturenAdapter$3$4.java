package nl.braravel.billing.adapters.gebruiker;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.UIObject;

class ConceptFacturenAdapter$3$4 implements EventListener
{

	ConceptFacturenAdapter$3$4(ConceptFacturenAdapter$3 outer)
	{
		super();
		parent = outer;
	}

	/**
	 * Rebuilds the relation field on whichever of the create, update or copy screens is current.
	 * Any other screen name changes nothing.
	 */
	public void event(UIObject uiobject, String type)
		throws Exception
	{
		ComboBox combobox = (ComboBox)uiobject;
		combobox.getSelectedOptionValue();
		UIObject screen = null;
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
				parent.justCopied = false;
			} else
			{
				// Rebuilt for the currently selected stamcode. The screen is then marked modified
				// so the change is sent back.
				parent.showRelationReferenceField(screen, parent.getGeselecteerdeStamcode(), true);
				screen.setModified();
			}
	}

	final ConceptFacturenAdapter$3 parent;

}
