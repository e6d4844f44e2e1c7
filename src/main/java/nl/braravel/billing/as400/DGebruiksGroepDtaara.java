package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;

/**
 * Tweede data area van een gebruiksgroep (naam begint met D): eerste teken en GebrID.
 */
public class DGebruiksGroepDtaara extends GebruiksGroepDtaara
{
	public DGebruiksGroepDtaara(AS400 as400, String library, String name)
	{
		super(as400, library, name);
	}
}
