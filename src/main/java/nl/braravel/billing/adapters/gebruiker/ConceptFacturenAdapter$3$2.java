package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.RelationHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.fms.common.beans.Relation;

class ConceptFacturenAdapter$3$2 implements EventListener
{
	ConceptFacturenAdapter$3$2(ConceptFacturenAdapter$3 outer, ReferenceField referenceField)
	{
		super();
		parent = outer;
		debtor = referenceField;
	}

	/**
	 * Same as the listener on the other reference field: debtor takes the value first, then
	 * fktBurgerservicenr and the description follow the relation lookup.
	 */
	public void event(UIObject uiobject, String type)
		throws Exception
	{
		ReferenceField referencefield = (ReferenceField)uiobject;
		debtor.setValueAsString(referencefield.getValue());
		// A blank code, or any mode other than FMS, skips the database lookup and clears both
		// targets.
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
