// Stand-in for the maker's ESP framework: a grid placing UI objects by row and column.
package nl.quarara.esp.layout;

import java.util.Arrays;

import nl.quarara.esp.uiobjects.UIObject;

public class ESPGridLayout extends UIObject {

	private static final long serialVersionUID = 1L;

	public ESPGridLayout() {
	}

	public void add(UIObject uiObject, int row, int col) {
		uiObject.setAttribute("row", String.valueOf(row));
		uiObject.setAttribute("col", String.valueOf(col));
		addUIObject(uiObject);
	}

	public void setColumnWidths(short[] widths) {
		setAttribute("columnwidths", Arrays.toString(widths));
	}
}
