package nl.braravel.billing.dbhelpers;

import com.ibm.as400.access.AS400;

import nl.quarara.fms.common.beans.Relation;

public class RelationHelper
{
	/**
	 * De relatie (FMS) met stamcode en code; een onbekende relatie heeft lege gegevens.
	 */
	public static Relation getRelation(AS400 as400, String stamcode, String code) throws Exception
	{
		return new Relation(as400, stamcode, code);
	}
}
