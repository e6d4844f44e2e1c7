/*
 * Reads the FAK version from data area FAKVERSIE in the given program library.
 */
package nl.braravel.billing.as400;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharacterDataArea;

/**
 * De FAK-versie in data area FAKVERSIE van de programmabibliotheek.
 */
public class FAKVersionDtaara
{
	private final CharacterDataArea dataArea;

	public FAKVersionDtaara(AS400 as400, String programLibrary)
	{
		dataArea = new CharacterDataArea(as400, "/QSYS.LIB/" + programLibrary + ".LIB/FAKVERSIE.DTAARA");
	}

	public String getFAKVersion() throws Exception
	{
		// Reads the area anew on each call and trims padding blanks from the result.
		return dataArea.read().trim();
	}
}
