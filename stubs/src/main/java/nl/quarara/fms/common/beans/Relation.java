// Stand-in for the maker's FMS library: a relation read from the host's relation table
// (FISDTA.RELATIE, from ibmi/host-fis.sql) by master code and number; an unknown one has blank values.
package nl.quarara.fms.common.beans;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.ibm.as400.access.AS400;

import ibmi.HostPrograms;

public class Relation implements Serializable
{
	private String name = "";
	private String burgerServiceNummer = "";
	private String iban = "";

	public Relation(AS400 as400, String stamcode, String code) throws Exception
	{
		try (Connection connection = HostPrograms.db(as400);
				PreparedStatement statement = connection.prepareStatement("SELECT NAAM, BSN, IBAN FROM FISDTA.RELATIE WHERE STAMKODE=? AND RELATIENUMMER=?")) {
			statement.setString(1, stamcode);
			statement.setLong(2, Long.parseLong(code.trim()));
			try (ResultSet rs = statement.executeQuery()) {
				if (rs.next()) {
					name = rs.getString(1);
					burgerServiceNummer = rs.getString(2);
					iban = rs.getString(3);
				}
			}
		}
	}

	public String getName() { return name; }
	public String getBurgerServiceNummer() { return burgerServiceNummer; }
	public String getIBAN() { return iban; }
}
