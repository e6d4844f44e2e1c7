package nl.braravel.billing.util.helpers;

import nl.braravel.billing.Application;

/**
 * Mappen op de IFS, onder de instellingen archivePath en reportsPath (billing.properties).
 */
public class BillingPathHelper {

	/** Archief van een administratie, gebruiksgroep en boekjaar: archivePath/00001/G0001/2016. */
	public static String getArchivePath(String administratie, Object gebruiksgroep, Object boekjaar) throws Exception {
		return setting("archivePath") + "/" + administratie.trim() + "/" + String.valueOf(gebruiksgroep).trim() + "/" + String.valueOf(boekjaar).trim();
	}

	/** Verslagen van een gebruiker: reportsPath/DEMO/00001/G0001; leeg zonder reportsPath. */
	public static String getReportsPath(String userID, String administratie, String gebruiksgroep) throws Exception {
		String root = setting("reportsPath");
		if (root.length() == 0) {
			return "";
		}
		return root + "/" + userID.trim() + "/" + administratie.trim() + "/" + gebruiksgroep.trim();
	}

	private static String setting(String key) {
		return Application.getApplicationSettings().getProperty(key, "").trim();
	}
}
