/*
 * Writes a text report of one booking run to the IFS. It holds a header with the run, the user
 * group and the current time, a column heading, one fixed-width line per booking of that run, and
 * a closing count. The file is written through Filehelper, so missing folders are made and an
 * earlier report of the same run is overwritten.
 */
package nl.braravel.billing.util.helpers;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Collection;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoeking;

public class ReportHelper {

	/**
	 * Het verslag van de verwerkte facturen van een boekingsrun als tekstbestand
	 * <path>/verwerkingsverslag_<run>.txt: een kop en een regel per boeking van die run.
	 */
	public static void createAndWriteProcessedInvoicesReport(BillingConnection connection, Collection boekingen, long runnummer, String path, String runnummerAsString, String gebruiksgroep) throws Exception {
		StringBuilder report = new StringBuilder("Verwerkingsverslag run " + runnummerAsString + ", gebruiksgroep " + gebruiksgroep
				+ ", " + Formathelper.getFormattedTimestamp(new Timestamp(System.currentTimeMillis()), false) + "\n");
		report.append(String.format("%-6s %-5s %-12s %-12s%n", "Volgnr", "Adm", "Concept", "Factuur"));
		int aantal = 0;
		for (Object o : boekingen) {
			VerwerkingsverslagBoeking boeking = (VerwerkingsverslagBoeking) o;
			// The collection may hold bookings of other runs. Only those whose long run number
			// matches are listed and counted, while the file name uses runnummerAsString.
			if (boeking.getRunnummer() == runnummer) {
				// Widths match the heading. For example, sequence 7 prints as "     7" and concept
				// 123 as 123 right-aligned in twelve characters.
				report.append(String.format("%6d %-5s %12d %-12s%n", boeking.getVolgnr(), boeking.getAdmAdministratieNummer().trim(), boeking.getConceptnummer(), boeking.getFactuurnummer().trim()));
				aantal++;
			}
		}
		report.append(aantal).append(" facturen verwerkt\n");
		Filehelper.writeIFSFile(connection, path + "/verwerkingsverslag_" + runnummerAsString + ".txt", report.toString().getBytes(StandardCharsets.UTF_8));
	}
}
