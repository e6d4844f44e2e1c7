package nl.quarara.spoolfilemanager.helpers;

/**
 * Reads parts of a database URL.
 */
public class DBPropertiesHelper {

	/** "jdbc:as400://SYSTEM/LIB;props" gives "SYSTEM". */
	public static String extractSystemFromURL(String url) {
		String rest = url.substring(url.indexOf("//") + 2);
		int end = rest.length();
		for (char c : new char[] { '/', ';', ':' }) {
			if (rest.indexOf(c) >= 0) {
				end = Math.min(end, rest.indexOf(c));
			}
		}
		return rest.substring(0, end);
	}
}
