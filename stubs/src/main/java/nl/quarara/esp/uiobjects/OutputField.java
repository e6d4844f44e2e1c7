// Stand-in for the maker's ESP framework: a read-only value in a table row.
package nl.quarara.esp.uiobjects;

public class OutputField extends UIObject {

	private static final long serialVersionUID = 1L;

	private final String value;

	public OutputField(String value) {
		this.value = value;
	}

	public void setType(String type) {
		setAttribute("type", type);
	}

	@Override
	public String toString() {
		return value;
	}
}
