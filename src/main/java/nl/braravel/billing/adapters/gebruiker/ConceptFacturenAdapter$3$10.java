package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.uiobjects.combobox.factuur.JNBField;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.UIObject;

class ConceptFacturenAdapter$3$10 implements EventListener
{

	ConceptFacturenAdapter$3$10(ConceptFacturenAdapter$3 outer, Field field)
	{
		super();
		parent = outer;
		redeCrediteren = field;
	}

	/**
	 * Ties the crediting-reason field to the J/N choice. A disabled reason field is never left
	 * mandatory.
	 */
	public void event(UIObject uiobject, String type)
		throws Exception
	{
		JNBField jnfield = (JNBField)uiobject;
		if("J".equals(jnfield.getValue()))
		{
			redeCrediteren.setDisabled(false);
			// Only mandatory when configuration requires a reason. Otherwise it stays optional
			// while enabled.
			if(ApplicationConfiguration.getInstance().getReasonCreditingRequired())
				redeCrediteren.setMandatory(true);
		} else
		{
			redeCrediteren.setDisabled(true);
			redeCrediteren.setMandatory(false);
		}
	}

	final Field redeCrediteren;
	final ConceptFacturenAdapter$3 parent;
}
