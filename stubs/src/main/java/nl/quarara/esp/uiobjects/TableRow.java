// Stand-in for the maker's ESP framework: one row of a search list (its OutputFields).
package nl.quarara.esp.uiobjects;

public class TableRow extends UIObject {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return children.toString();
	}
}
