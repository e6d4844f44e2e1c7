// Stand-in for the maker's ESP framework: the web user's session; ONE global session (the host's login sets it).
package nl.quarara.esp.servlet;

import java.util.HashMap;
import java.util.Map;

public class ESPSessionContext {

	private static final Map<String, Object> session = new HashMap<String, Object>();

	public static Object getSessionAttribute(String key) {
		return session.get(key);
	}

	public static void setSessionAttribute(String key, Object value) {
		session.put(key, value);
	}
}
