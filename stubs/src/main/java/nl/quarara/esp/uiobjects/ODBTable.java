// Stand-in for the maker's ESP framework: a table listing objects, of which the user ticks some; select(..) is the host's part.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

public class ODBTable extends UIObject {

	private static final long serialVersionUID = 1L;

	protected final List<Object> rows = new ArrayList<Object>();
	protected final List<Object> selected = new ArrayList<Object>();

	public ODBTable(String name) {
		super(name);
	}

	public List<Object> getRows() {
		return rows;
	}

	public List<Object> getSelectedObjects() {
		return new ArrayList<Object>(selected);
	}

	/** Host's part: the user ticks the row. */
	public void select(int row) {
		selected.add(rows.get(row));
	}
}
