// Stand-in for the maker's ESP framework: a field holding a code and the description of what it
// refers to.
package nl.quarara.esp.uiobjects;

public class ReferenceField extends Field {

	private static final long serialVersionUID = 1L;

	private String description = "";

	public ReferenceField(String name) {
		super(name);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setValueAsString(String value) {
		setValue(value);
	}
}
