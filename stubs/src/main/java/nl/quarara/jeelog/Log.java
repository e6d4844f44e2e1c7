// Stand-in for the maker's logging library (jeelog): prints each line to System.out; debug lines only
// when the system property log.debug is "true".
package nl.quarara.jeelog;

public class Log {

	public static boolean debug() {
		return "true".equals(System.getProperty("log.debug"));
	}

	public static void debug(String msg) {
		if (debug()) print("DEBUG", msg);
	}

	public static void info(String msg) {
		print("INFO", msg);
	}

	public static void warn(String msg) {
		print("WARN", msg);
	}

	public static void error(String msg) {
		print("ERROR", msg);
	}

	private static void print(String level, String msg) {
		System.out.println(level + " " + msg);
	}
}
