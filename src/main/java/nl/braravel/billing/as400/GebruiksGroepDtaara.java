package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharacterDataArea;

import nl.braravel.billing.connection.BillingConnectionHelper;

/**
 * Data area van een gebruiksgroep in een databibliotheek: de verwerkingsgegevens die het
 * boekingsprogramma leest.
 */
public class GebruiksGroepDtaara
{
	private final CharacterDataArea dataArea;

	/**
	 * De data area van de gebruiksgroep van de sessie.
	 */
	public GebruiksGroepDtaara(AS400 as400, String library) throws Exception
	{
		this(as400, library, BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
	}

	public GebruiksGroepDtaara(AS400 as400, String library, String name)
	{
		dataArea = new CharacterDataArea(as400, "/QSYS.LIB/" + library.trim() + ".LIB/" + name.trim() + ".DTAARA");
	}

	public int getLength() throws Exception
	{
		return dataArea.getLength();
	}

	public String getValue() throws Exception
	{
		return dataArea.read();
	}

	public void setValue(String value) throws Exception
	{
		dataArea.write(value);
	}
}
