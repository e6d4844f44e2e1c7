// Stand-in for the maker's ESP framework: a group of fields under one caption.
package nl.quarara.esp.uiobjects;

public class FieldGroup extends UIObject {

	private static final long serialVersionUID = 1L;

	public FieldGroup(String caption) {
		setLabel(caption);
	}
}
