// Stand-in for the maker's ESP framework: a panel (a container of UI objects).
package nl.quarara.esp.uiobjects;

public class Panel extends UIObject {

	private static final long serialVersionUID = 1L;

	public Panel() {
	}
}
