// Stand-in for the maker's utility library: the stand-in's own scrambling of passwords in settings
// files is Base64 of the UTF-8 text.
package nl.quarara.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Scrambler {

	public static String unscramble(String scrambled) {
		return scrambled == null ? null : new String(Base64.getDecoder().decode(scrambled.trim()), StandardCharsets.UTF_8);
	}
}
