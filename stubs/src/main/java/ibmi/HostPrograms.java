// Stand-in for the IBM i host's programs that the project calls through PCML (see
// com.ibm.as400.data.ProgramCallDocument): each does the least its callers need, computed from its
// parameters, the host's tables (unqualified files in the job's current library, the FIS/FMS tables
// of ibmi/host-fis.sql) and data areas. A program answers ReturnCode blank when it did its work.
package ibmi;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharacterDataArea;

import nl.quarara.jsql.DBData;

public class HostPrograms
{
	/** The host's database, schema = the job's current library. */
	public static Connection db(AS400 as400) throws Exception
	{
		return new DBData("host", as400.getSystemName(), as400.getCurrentLibrary(), as400.getUserId(), as400.getPassword()).getConnection();
	}

	public static void call(AS400 as400, String program, Map<String, Object> p) throws Exception
	{
		p.put("ReturnCode", "");
		try (Connection db = db(as400)) {
			switch (program) {
				case "APVOXFR": apvoxfr(db, p); break;
				case "DCALE1": dcale1(db, p); break;
				case "AANMELD": aanmeld(as400, db, p); break;
				case "VERWERK": verwerk(as400, db, p); break;
				case "UPJBUPR": upjbupr(as400, p); break;
				case "UPJAUPR": upjaupr(as400, p); break;
				default: throw new Exception("CPF3CF1 Program " + program + " not found.");
			}
		}
	}

	/** APVOXFR: the (latest) history invoice number booked from an original concept number. */
	private static void apvoxfr(Connection db, Map<String, Object> p) throws Exception
	{
		List<Object[]> rows = query(db, "SELECT HSTFNUMMER FROM HISTORIEFACTUURKOP WHERE ADMADMINISTRATIENUMMER=? AND CAST(HSTFOORSPRCONCEPTNR AS BIGINT)=? ORDER BY HSTFNUMMER DESC",
				s(p, "AdmAdministratieNummer"), Long.parseLong(s(p, "HstFOorsprConceptnr")));
		p.put("HstFNummer", rows.isEmpty() ? "" : rows.get(0)[0].toString().trim());
		p.put("ReturnCode", rows.isEmpty() ? "N" : "");
	}

	/** DCALE1: the delivery settings of a debtor (E1EFAC J: those for e-invoicing) with name/address. */
	private static void dcale1(Connection db, Map<String, Object> p) throws Exception
	{
		List<Object[]> relation = query(db, "SELECT NAAM, ADRES, POSTCODE, PLAATS FROM FISDTA.RELATIE WHERE STAMKODE=? AND RELATIENUMMER=?",
				s(p, "E1STK"), Long.parseLong(s(p, "E1REL")));
		if (relation.isEmpty()) {
			p.put("ReturnCode", "N");
			return;
		}
		String[] names = { "E1NAAM", "E1ADRS", "E1PCOD", "E1PLTS" };
		for (int i = 0; i < names.length; i++)
			p.put(names[i], relation.get(0)[i]);
		String table = "J".equals(s(p, "E1EFAC")) ? "FISDTA.EFACTURATIE" : "FISDTA.DEBITEURDC";
		List<Object[]> dc = query(db, "SELECT ELDC, SXML, METHODE, AFDRUKKEN FROM " + table + " WHERE ADMINISTRATIE=? AND STAMKODE=? AND RELATIENUMMER=?",
				s(p, "E1ADM"), s(p, "E1STK"), Long.parseLong(s(p, "E1REL")));
		// Without own settings a debtor gets a printed PDF.
		Object[] values = dc.isEmpty() ? new Object[] { "P", "", "", "J" } : dc.get(0);
		p.put("E1ELDC", values[0]);
		p.put("E1SXML", values[1]);
		p.put("E1MVER", values[2]);
		p.put("E1AFDR", values[3]);
	}

	/** AANMELD: the job signs on to the data environment of its current library and a usage group. */
	private static void aanmeld(AS400 as400, Connection db, Map<String, Object> p) throws Exception
	{
		String library = as400.getCurrentLibrary();
		boolean ok = "*AANLOG".equals(s(p, "Actie")) && library.length() >= 7 && library.substring(4, 7).equalsIgnoreCase(s(p, "DataOmgeving"))
				&& !query(db, "SELECT 1 FROM GEBRUIKSGROEP WHERE GBRGRPCODE=?", s(p, "Gebruiksgroep")).isEmpty();
		p.put("ReturnCode", ok ? "" : "F");
	}

	/**
	 * VERWERK: books a concept invoice with the processing data of the usage group's data areas
	 * (date 38-45, year 45-49, period 49-51, administration 69-74; GebrID 10-20 of the D area): a
	 * history invoice with the administration's next number, the concept's values and the
	 * original concept number; a new run when Runnummer is 0; a line in the booking report.
	 */
	private static void verwerk(AS400 as400, Connection db, Map<String, Object> p) throws Exception
	{
		String library = as400.getCurrentLibrary();
		String group = s(p, "Gebruiksgroep");
		String area = new CharacterDataArea(as400, "/QSYS.LIB/" + library + ".LIB/" + group + ".DTAARA").read();
		String dArea = new CharacterDataArea(as400, "/QSYS.LIB/" + library + ".LIB/D" + group.substring(1) + ".DTAARA").read();
		String administratie = area.substring(69, 74).trim();
		long concept = Long.parseLong(s(p, "Conceptnummer"));
		List<Object[]> found = query(db, "SELECT FKTCONCEPTNUMMER FROM FACTUUR WHERE CAST(FKTCONCEPTNUMMER AS BIGINT)=?", concept);
		if (found.isEmpty()) {
			p.put("ReturnCode", "N");
			p.put("Melding", "Conceptfactuur " + concept + " bestaat niet");
			return;
		}
		Object max = query(db, "SELECT MAX(CAST(HSTFNUMMER AS BIGINT)) FROM HISTORIEFACTUURKOP WHERE ADMADMINISTRATIENUMMER=?", administratie).get(0)[0];
		String nummer = String.format("%09d", max == null ? 1 : ((Number) max).longValue() + 1);
		long run = Long.parseLong(s(p, "Runnummer"));
		if (run == 0) {
			Object lastRun = query(db, "SELECT MAX(RUNNUMMER) FROM VERWERKINGSVERSLAGBOEKING").get(0)[0];
			run = lastRun == null ? 1 : ((Number) lastRun).longValue() + 1;
		}
		int volgnr = query(db, "SELECT 1 FROM VERWERKINGSVERSLAGBOEKING WHERE RUNNUMMER=?", run).size() + 1;

		Map<String, Object> fixed = new HashMap<String, Object>();
		fixed.put("ADMADMINISTRATIENUMMER", administratie);
		fixed.put("HSTFNUMMER", nummer);
		fixed.put("HSTFOORSPRCONCEPTNR", found.get(0)[0]);
		fixed.put("HSTFDATUM", area.substring(38, 45).trim());
		fixed.put("HSTFBOEKJAAR", area.substring(45, 49).trim());
		fixed.put("HSTFPERIODE", area.substring(49, 51).trim());
		fixed.put("HSTFGEBRUIKSGROEPATR", group);
		copy(db, "FACTUUR", "FKT", "HISTORIEFACTUURKOP", "HSTF", fixed, concept);

		Map<String, Object> report = new HashMap<String, Object>();
		report.put("GEBRUIKERSCODE", as400.getUserId());
		report.put("RUNNUMMER", run);
		report.put("VOLGNR", volgnr);
		report.put("GEBRID", dArea.substring(10, 20).trim());
		report.put("ADMADMINISTRATIENUMMER", administratie);
		report.put("CONCEPTNUMMER", concept);
		report.put("FACTUURNUMMER", nummer);
		report.put("MELDING", "Factuur " + nummer + " geboekt");
		insert(db, "VERWERKINGSVERSLAGBOEKING", report);

		p.put("Factuurnummer", nummer);
		p.put("Runnummer", String.valueOf(run));
		p.put("Volgnr", String.valueOf(volgnr));
		p.put("Transnr", nummer);
	}

	/** UPJBUPR: copies the concept's attachment files in PATH (names starting with CONCEPT) to the invoice's names. */
	private static void upjbupr(AS400 as400, Map<String, Object> p) throws Exception
	{
		File folder = as400.getLocalFile(s(p, "PATH"));
		File[] files = folder.listFiles();
		if (files == null) {
			p.put("ReturnCode", "N");
			return;
		}
		for (File file : files)
			if (file.getName().startsWith(s(p, "CONCEPT")))
				Files.copy(file.toPath(), new File(folder, s(p, "FACTUUR") + file.getName().substring(s(p, "CONCEPT").length())).toPath(),
						java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** UPJAUPR: registers an archived XML; ReturnCode N when the file is not there. */
	private static void upjaupr(AS400 as400, Map<String, Object> p) throws Exception
	{
		p.put("ReturnCode", as400.getLocalFile(s(p, "PathXml") + s(p, "Factuur")).exists() ? "" : "N");
	}

	/** Copies the source row (key column <from>CONCEPTNUMMER) into the target: <to>X from <from>X, fixed values first. */
	private static void copy(Connection db, String from, String fromPrefix, String to, String toPrefix, Map<String, Object> fixed, long concept) throws Exception
	{
		Map<String, Object> values = new HashMap<String, Object>();
		try (PreparedStatement select = db.prepareStatement("SELECT * FROM " + from + " WHERE CAST(" + fromPrefix + "CONCEPTNUMMER AS BIGINT)=?")) {
			select.setLong(1, concept);
			try (ResultSet rs = select.executeQuery()) {
				rs.next();
				ResultSetMetaData meta = rs.getMetaData();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String column = meta.getColumnName(i);
					values.put(column.startsWith(fromPrefix) ? toPrefix + column.substring(fromPrefix.length()) : column, rs.getObject(i));
				}
			}
		}
		values.putAll(fixed);
		insert(db, to, values);
	}

	/** Inserts the values of the columns the table has. */
	private static void insert(Connection db, String table, Map<String, Object> values) throws Exception
	{
		List<String> columns = new ArrayList<String>();
		try (ResultSet rs = db.getMetaData().getColumns(null, db.getSchema(), table, null)) {
			while (rs.next())
				if (values.containsKey(rs.getString("COLUMN_NAME")))
					columns.add(rs.getString("COLUMN_NAME"));
		}
		String sql = "INSERT INTO " + table + " (" + String.join(",", columns) + ") VALUES (" + "?,".repeat(columns.size()).replaceAll(",$", "") + ")";
		try (PreparedStatement insert = db.prepareStatement(sql)) {
			for (int i = 0; i < columns.size(); i++)
				insert.setObject(i + 1, values.get(columns.get(i)));
			insert.executeUpdate();
		}
	}

	private static List<Object[]> query(Connection db, String sql, Object... parameters) throws Exception
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		try (PreparedStatement statement = db.prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++)
				statement.setObject(i + 1, parameters[i]);
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next()) {
					Object[] row = new Object[rs.getMetaData().getColumnCount()];
					for (int i = 0; i < row.length; i++)
						row[i] = rs.getObject(i + 1);
					rows.add(row);
				}
			}
		}
		return rows;
	}

	private static String s(Map<String, Object> p, String name)
	{
		Object value = p.get(name);
		return value == null ? "" : value.toString().trim();
	}
}
