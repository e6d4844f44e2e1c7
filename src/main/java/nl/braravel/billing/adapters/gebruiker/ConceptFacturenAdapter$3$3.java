package nl.braravel.billing.adapters.gebruiker;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.RelationHelper;
import nl.braravel.fak.helpers.ReferenceFieldHelper;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.fms.common.beans.Relation;

class ConceptFacturenAdapter$3$3 implements EventListener
{

	ConceptFacturenAdapter$3$3(ConceptFacturenAdapter$3 outer, ReferenceField referenceField)
	{
		super();
		parent = outer;
		debtor = referenceField;
	}

	/**
	 * Unlike the sibling listeners, this one never sets debtor's value. Only its description and
	 * fktBurgerservicenr follow the field.
	 */
	public void event(UIObject uiobject, String type)
		throws Exception
	{
		ReferenceField referencefield = (ReferenceField)uiobject;
		// The relation lookup runs only for a non-blank code in FMS mode. Otherwise both targets
		// are emptied.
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
