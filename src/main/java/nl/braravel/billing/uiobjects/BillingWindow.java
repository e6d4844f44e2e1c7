package nl.braravel.billing.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.UIObject;

/**
 * A window shown over the page; closing takes it off the page.
 */
public class BillingWindow extends UIObject {

	private static final long serialVersionUID = 1L;

	public BillingWindow(String name) {
		super(name);
	}

	public boolean closeWindow(DataObject dataObject) {
		dataObject.removeUIObject(this);
		return true;
	}
}
