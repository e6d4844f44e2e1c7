// Stand-in for the maker's ESP framework: translates text codes with the text-code files on the class path (key=text).
package nl.quarara.esp.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TranslationHelper {

	private final Properties texts = new Properties();

	public TranslationHelper(String path) {
		load(path);
	}

	/** Adds the texts of a text-code file; a missing file adds none. */
	public void load(String path) {
		try (InputStream in = TranslationHelper.class.getClassLoader().getResourceAsStream(path)) {
			if (in != null)
				texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(path, e);
		}
	}

	/** The text of the key, or the key itself when no file has it. */
	public String translate(String key) {
		return texts.getProperty(key, key);
	}
}
