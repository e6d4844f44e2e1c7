package nl.quarara.spoolfilemanager.conversion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import nl.quarara.jsql.DBData;

/**
 * Conversions of the spooled-file data.
 */
public class SpooledFileDataHelper {

	/**
	 * Before 2009.02 a spooled file's user-defined data was one text, fields separated by ";"; now
	 * each of the three fields has its own column. Rows already converted are left alone.
	 */
	public static void convertUserDefinedData() throws Exception {
		try (Connection con = DBData.getDefaultDBData("dbmanager").getConnection();
				PreparedStatement select = con.prepareStatement("SELECT ID, USERDATA FROM SPOOLEDFILEDATA WHERE USERDATA IS NOT NULL AND USERDATA1 IS NULL");
				PreparedStatement update = con.prepareStatement("UPDATE SPOOLEDFILEDATA SET USERDATA1=?, USERDATA2=?, USERDATA3=? WHERE ID=?");
				ResultSet rs = select.executeQuery()) {
			while (rs.next()) {
				String[] fields = rs.getString(2).split(";", 3);
				for (int i = 0; i < 3; i++) {
					update.setString(i + 1, i < fields.length ? fields[i].trim() : "");
				}
				update.setInt(4, rs.getInt(1));
				update.executeUpdate();
			}
		}
	}
}
