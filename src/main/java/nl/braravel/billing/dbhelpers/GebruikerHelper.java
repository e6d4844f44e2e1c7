package nl.braravel.billing.dbhelpers;

public class GebruikerHelper {

	/** De systeembeheerder van FAK (profiel FKFSYSBEH) werkt ook met een andere FAK-versie. */
	public static boolean isFAKSYSBEH(String user) {
		return user != null && "FKFSYSBEH".equalsIgnoreCase(user.trim());
	}
}
