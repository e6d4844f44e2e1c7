// Stand-in for the maker's ESP framework: the session's language support (adds text-code files).
package nl.quarara.esp.language;

import java.io.Serializable;

import nl.quarara.esp.servlet.ESPTranslationContext;

public class LanguageHelper implements Serializable {

	private static final long serialVersionUID = 1L;

	public LanguageHelper() {
	}

	public static void addBasePaths(String path) {
		ESPTranslationContext.getTranslationHelper().load(path);
	}
}
