/*
 * Builds the XML of a processed invoice by hand from the historical invoice header, choosing the
 * layout from the process's XML kind, and returns it as UTF-8 bytes. Every value goes through
 * element, which trims it and escapes &, < and >.
 */
package nl.braravel.billing.util.helpers;

import java.nio.charset.StandardCharsets;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;

/**
 * De XML van een verwerkte factuur naar de soort XML van het proces: U is UBL 2.1, S en I het eigen
 * factuurformaat met de soort als attribuut; een andere soort geeft geen XML (null).
 */
public class BillingXMLHelper {

	public byte[] getXMLAsByteArray(BillingConnection connection, HistorieFactuurkop factuur, InvoiceProcess invoiceProcess) throws Exception {
		String soort = invoiceProcess.getSoortXML().trim();
		// For example, 1160301 becomes "01-03-2016". The UBL branch reorders this string; the own
		// format uses it as it is.
		String datum = Formathelper.getFormattedDate(Integer.valueOf(String.valueOf(factuur.getHstFDatum()).trim()));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		if ("U".equals(soort)) {
			xml.append("<Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\"")
				.append(" xmlns:cac=\"urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2\"")
				.append(" xmlns:cbc=\"urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2\">");
			element(xml, "cbc:ID", factuur.getHstFNummer());
			// UBL wil yyyy-MM-dd
			element(xml, "cbc:IssueDate", datum.substring(6) + "-" + datum.substring(3, 5) + "-" + datum.substring(0, 2));
			element(xml, "cbc:Note", factuur.getHstFReferentieOmschr());
			xml.append("<cac:AccountingCustomerParty><cac:Party><cac:PartyIdentification>");
			element(xml, "cbc:ID", factuur.getHstFDebiteurnummer());
			xml.append("</cac:PartyIdentification></cac:Party></cac:AccountingCustomerParty></Invoice>");
		} else if ("S".equals(soort) || "I".equals(soort)) {
			// The kind is written unescaped; only "S" or "I" reach this line.
			xml.append("<factuur soort=\"").append(soort).append("\">");
			element(xml, "administratie", factuur.getAdmAdministratieNummer());
			element(xml, "nummer", factuur.getHstFNummer());
			element(xml, "datum", datum);
			element(xml, "stamcode", factuur.getHstFStamkode());
			element(xml, "debiteur", factuur.getHstFDebiteurnummer());
			element(xml, "conceptnummer", factuur.getHstFOorsprConceptnr());
			element(xml, "omschrijving", factuur.getHstFReferentieOmschr());
			xml.append("</factuur>");
		} else {
			// Any other kind, a blank one included, gives no XML, so callers must handle null.
			return null;
		}
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void element(StringBuilder xml, String name, Object value) {
		String text = String.valueOf(value).trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
	}
}
