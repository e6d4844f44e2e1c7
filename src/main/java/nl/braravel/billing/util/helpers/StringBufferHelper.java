package nl.braravel.billing.util.helpers;

public class StringBufferHelper {

	public static StringBuffer getNewStringBufferInitWithBlanks(int length) {
		return new StringBuffer(" ".repeat(length));
	}

	/** Rechts aangevuld met spaties of afgekapt tot precies size tekens; null geeft spaties. */
	public static String getStringWithSpecificSize(String value, int size) {
		String s = value == null ? "" : value;
		return s.length() >= size ? s.substring(0, size) : s + " ".repeat(size - s.length());
	}
}
