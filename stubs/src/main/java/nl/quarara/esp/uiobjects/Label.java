// Stand-in for the maker's ESP framework: a text label (a text code).
package nl.quarara.esp.uiobjects;

public class Label extends UIObject {

	private static final long serialVersionUID = 1L;

	public Label(String text) {
		super(text);
		setLabel(text);
	}
}
