package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.RelationHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.fms.common.beans.Relation;

class ConceptFacturenAdapter$3$1 implements EventListener
{

	ConceptFacturenAdapter$3$1(ConceptFacturenAdapter$3 outer, ReferenceField referenceField)
	{
		super();
		parent = outer;
		debtor = referenceField;
	}

	/**
	 * Copies the chosen code into debtor, then fills fktBurgerservicenr and the description from
	 * the relation. Both are cleared when the code is blank or the mode is not FMS.
	 */
	public void event(UIObject uiobject, String type)
		throws Exception
	{
		ReferenceField referencefield = (ReferenceField)uiobject;
		// Set before the lookup, so debtor keeps the value even when the else branch clears the
		// description.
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
	final ConceptFacturenAdapter$3 parent;
}
