// Stand-in for the maker's ESP framework: the renderer's configuration (where the text codes are).
package nl.quarara.esp.servlet;

import java.io.Serializable;

public class Configuration implements Serializable {

	private static final long serialVersionUID = 1L;

	private String textCodesPath = "textcodes.properties";

	public String getTextCodesPath() {
		return textCodesPath;
	}
}
