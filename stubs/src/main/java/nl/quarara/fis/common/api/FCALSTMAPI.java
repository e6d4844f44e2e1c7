// Stand-in for the maker's FIS API over the host's bank table (FISDTA.BANK, from ibmi/host-fis.sql):
// PI_STK "lees sleutel" reads one key (PF_RTC "N" when absent), "lees eerste" positions at
// kind/id (>=), "lees volgende" after kind/id, "lees" goes on after the last row given; each read
// gives at most PI_COUNT rows in key order (kind, id), filtered on PI_ZOEK in the description;
// PF_RTC "E" when the file's end is reached; "close" ends the cursor. PO_KEY = kind + id ("00").
package nl.quarara.fis.common.api;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import com.ibm.as400.access.AS400;

import ibmi.HostPrograms;

public class FCALSTMAPI
{
	private final AS400 as400;
	private BigDecimal bedrijf, vestig, boekjr, count;
	private String testaut, banksrt = "", bankid = "", gegsrt, zoek, stk;
	private String rtc = "";
	private final List<String> keys = new ArrayList<String>();
	private final List<String> omschrijvingen = new ArrayList<String>();
	/** Kind and id of the last row given, where "lees" goes on. */
	private String lastSrt;
	private int lastId;

	public FCALSTMAPI(AS400 as400)
	{
		this.as400 = as400;
	}

	public void setPI_BEDRIJF(BigDecimal value) { bedrijf = value; }
	public void setPI_VESTIG(BigDecimal value) { vestig = value; }
	public void setPI_BOEKJR(BigDecimal value) { boekjr = value; }
	public void setPI_COUNT(BigDecimal value) { count = value; }
	public void setPI_TESTAUT(String value) { testaut = value; }
	public void setPI_BANKSRT(String value) { banksrt = value; }
	public void setPI_BANKID(String value) { bankid = value; }
	public void setPI_GEGSRT(String value) { gegsrt = value; }
	public void setPI_ZOEK(String value) { zoek = value; }
	public void setPI_STK(String value) { stk = value; }

	public String getPO_KEY(int index) { return index < keys.size() ? keys.get(index) : ""; }
	public String getPO_OMS(int index) { return index < omschrijvingen.size() ? omschrijvingen.get(index) : ""; }
	public String getPF_RTC() { return rtc; }
	public BigDecimal getPF_AANTREC() { return new BigDecimal(keys.size()); }

	void execute() throws Exception
	{
		keys.clear();
		omschrijvingen.clear();
		rtc = "";
		if ("close".equals(stk)) {
			lastSrt = null;
			return;
		}
		int id = bankid == null || bankid.trim().length() == 0 ? 0 : Integer.parseInt(bankid.trim());
		String sql = "SELECT BANKSRT, BANKID, OMS FROM FISDTA.BANK WHERE BEDRIJF=? AND VESTIG=? AND ";
		int max = count == null ? 1 : count.intValue();
		String srt = banksrt;
		if ("lees sleutel".equals(stk)) {
			sql += "BANKSRT=? AND BANKID=?";
		} else if ("lees eerste".equals(stk) || "lees volgende".equals(stk) || "lees".equals(stk)) {
			if ("lees".equals(stk)) {
				if (lastSrt == null) {
					rtc = "E";
					return;
				}
				srt = lastSrt;
				id = lastId;
			}
			sql += "(BANKSRT>? OR BANKSRT=? AND BANKID" + ("lees eerste".equals(stk) ? ">=" : ">") + "?)";
			if (zoek != null && zoek.trim().length() > 0)
				sql += " AND UPPER(OMS) LIKE ?";
			sql += " ORDER BY BANKSRT, BANKID";
		} else {
			throw new Exception("FCALSTM: unknown PI_STK " + stk);
		}
		try (Connection connection = HostPrograms.db(as400); PreparedStatement statement = connection.prepareStatement(sql)) {
			int p = 1;
			statement.setBigDecimal(p++, bedrijf);
			statement.setBigDecimal(p++, vestig);
			statement.setString(p++, srt);
			if (!"lees sleutel".equals(stk))
				statement.setString(p++, srt);
			statement.setInt(p++, id);
			if (sql.contains("LIKE"))
				statement.setString(p++, "%" + zoek.trim().toUpperCase() + "%");
			statement.setMaxRows(max + 1);
			try (ResultSet rs = statement.executeQuery()) {
				while (keys.size() < max && rs.next()) {
					lastSrt = rs.getString(1);
					lastId = rs.getInt(2);
					keys.add(lastSrt + String.format("%02d", lastId));
					omschrijvingen.add(rs.getString(3));
				}
				if ("lees sleutel".equals(stk))
					rtc = keys.isEmpty() ? "N" : "";
				else if (!rs.next())
					rtc = "E";
			}
		}
	}
}
