// Stand-in for the maker's ESP framework: the screen of the session user's own settings (language,
// rows per page), read from and saved to the framework's settings table in the database that
// getDBData() names.
package nl.quarara.esp.adapter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.jsql.DBData;

public abstract class AbstractUserSettingsAdapter extends Panel {

	private static final long serialVersionUID = 1L;

	private static final String DDL = "CREATE TABLE IF NOT EXISTS ESPUSERSETTINGS (USERID VARCHAR(10) NOT NULL, "
			+ "SETTING VARCHAR(30) NOT NULL, SETTINGVALUE VARCHAR(100), PRIMARY KEY (USERID, SETTING))";

	private final String user = (String) ESPSessionContext.getSessionAttribute("user");

	protected AbstractUserSettingsAdapter(DataObject object) throws Exception {
		name = "usersettings";
		ComboBox language = new ComboBox("language");
		language.addOption(new Option("nl", "Nederlands"), true);
		language.addOption(new Option("en", "English"));
		addUIObject(language);
		addUIObject(new Field("rowsPerPage", "number").setLength(3));
		((Field) getUIObject("rowsPerPage")).setValue("20");
		addUIObject(new Action("btn-opslaan") {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				save();
				return true;
			}
		});
		try (Connection c = getDBData().getConnection()) {
			c.createStatement().execute(DDL);
			PreparedStatement ps = c.prepareStatement("SELECT SETTING, SETTINGVALUE FROM ESPUSERSETTINGS WHERE USERID = ?");
			ps.setString(1, user);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				if (getUIObject(rs.getString(1)) instanceof Field)
					((Field) getUIObject(rs.getString(1))).setValue(rs.getString(2));
		}
	}

	protected abstract DBData getDBData();

	/** Stores every setting field of the screen for the session user. */
	public void save() throws Exception {
		try (Connection c = getDBData().getConnection()) {
			c.createStatement().execute(DDL);
			for (Field field : getUIObjects(Field.class, false)) {
				field.validate();
				PreparedStatement del = c.prepareStatement("DELETE FROM ESPUSERSETTINGS WHERE USERID = ? AND SETTING = ?");
				del.setString(1, user);
				del.setString(2, field.getName());
				del.executeUpdate();
				PreparedStatement ins = c.prepareStatement("INSERT INTO ESPUSERSETTINGS VALUES (?, ?, ?)");
				ins.setString(1, user);
				ins.setString(2, field.getName());
				ins.setString(3, field.getValue());
				ins.executeUpdate();
			}
		}
	}
}
