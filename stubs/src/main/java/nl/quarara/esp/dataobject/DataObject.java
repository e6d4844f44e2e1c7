// Stand-in for the maker's ESP framework: the page of an adapter: what the adapter adds for the user to see.
package nl.quarara.esp.dataobject;

import nl.quarara.esp.uiobjects.UIObject;

public class DataObject extends UIObject {

	private static final long serialVersionUID = 1L;

	public DataObject() {
		super("page");
	}
}
