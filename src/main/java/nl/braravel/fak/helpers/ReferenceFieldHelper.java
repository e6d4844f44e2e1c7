package nl.braravel.fak.helpers;

import nl.braravel.billing.Application;

/**
 * Settings of the reference fields.
 */
public class ReferenceFieldHelper {

	/**
	 * The financial system the relations come from, "FIS" or "FMS" (setting fisfms).
	 */
	public static String getFisFms() throws Exception {
		return (String) Application.getApplicationSettings().get("fisfms");
	}
}
