// Stand-in for the maker's ESP framework: one option of a ComboBox (value and label text code).
package nl.quarara.esp.uiobjects;

import java.io.Serializable;

public class Option implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String value;
	private final String label;

	public Option(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return value + "=" + label;
	}
}
