// Stand-in for the maker's ESP framework: gives the session's text-code translation.
package nl.quarara.esp.servlet;

import nl.quarara.esp.util.TranslationHelper;

public class ESPTranslationContext {

	private static final TranslationHelper translationHelper = new TranslationHelper(new Configuration().getTextCodesPath());

	public static TranslationHelper getTranslationHelper() {
		return translationHelper;
	}
}
