/*
 * Sets up a user-settings adapter on top of the inherited settings adapter, reading through the
 * default database data named "algemeen", and provides a static menu action that targets this
 * class.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.quarara.esp.adapter.AbstractUserSettingsAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.jsql.DBData;

public class UserSettingsAdapter extends AbstractUserSettingsAdapter implements ApplicatiebeheerdersNiveau {

	private static final long serialVersionUID = -6082601581269098040L;

	public UserSettingsAdapter(final DataObject object) throws Exception {
		// Only the superclass constructor runs here, so any exception this constructor declares
		// can come only from it.
		super(object);
	}

	@Override
	protected DBData getDBData() {
		return DBData.getDefaultDBData("algemeen");
	}

	public static Action getStartAction() {
		// Pairs the "MenuItem.Settings" key with this class, so the menu entry is bound to this
		// adapter.
		return new Action("MenuItem.Settings", UserSettingsAdapter.class);
	}
}
