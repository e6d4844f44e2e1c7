// Stand-in for the maker's ESP framework: an action (button or menu item); with an adapter class it
// opens that adapter on the page. press() is the host's part, a user pressing it.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class Action extends UIObject {

	private static final long serialVersionUID = 1L;

	private Class<?> adapterClass;

	public Action() {
	}

	public Action(String actionName) {
		super(actionName);
	}

	public Action(String key, Class<?> adapterClass) {
		super(key);
		this.adapterClass = adapterClass;
	}

	/** Opens the adapter (constructed with the page) on the page. */
	public boolean execute(DataObject dataObject) throws Exception {
		if (adapterClass == null)
			return false;
		dataObject.addUIObject((UIObject) adapterClass.getConstructor(DataObject.class).newInstance(dataObject));
		return true;
	}

	/** Host's part: the user presses this action on the page it is shown on. */
	public boolean press() throws Exception {
		return execute(getDataObject());
	}
}
