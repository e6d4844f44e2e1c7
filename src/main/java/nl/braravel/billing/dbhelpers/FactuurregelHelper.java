package nl.braravel.billing.dbhelpers;

import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;

/** Soort regel: A bedrag, S subtotaal, T tekst, C vervolgtekst van de regel ervoor, F factuurkorting. */
public class FactuurregelHelper {

	public static boolean isSubtotaalRegel(FactuurregelDataBean regel) {
		return "S".equals(regel.getFktRSoortRegel());
	}

	public static boolean isARegel(FactuurregelDataBean regel) {
		return "A".equals(regel.getFktRSoortRegel());
	}
}
