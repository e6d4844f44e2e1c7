// Stand-in for the maker's ESP framework: one column of a search-list header.
package nl.quarara.esp.uiobjects;

public class TableHeaderField extends UIObject {

	private static final long serialVersionUID = 1L;

	public TableHeaderField(String name, String type, int width) {
		super(name);
		setAttribute("type", type);
		setWidth(String.valueOf(width));
	}
}
