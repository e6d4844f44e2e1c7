package nl.quarara.spoolfilemanager.language;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * Texts of the spool file manager: spoolfilemanager_<language>.properties, English when the
 * language has no file; a key without text gives the key.
 */
public class LanguageHelper {

	public static String getString(String key, Locale locale) throws Exception {
		Properties texts = new Properties();
		InputStream in = LanguageHelper.class.getResourceAsStream("/spoolfilemanager_" + locale.getLanguage() + ".properties");
		if (in == null)
			in = LanguageHelper.class.getResourceAsStream("/spoolfilemanager_en.properties");
		try (InputStream i = in) {
			texts.load(new InputStreamReader(i, StandardCharsets.UTF_8));
		}
		return texts.getProperty(key, key);
	}
}
