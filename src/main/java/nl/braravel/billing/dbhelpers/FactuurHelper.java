/*
 * Derives print and PDF text from a concept invoice, reading its lines in the order
 * getFactuurregelCollection returns them. Every database text goes through a null-safe trim first,
 * so null columns become empty text instead of the word null.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Arrays;

import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.quarara.jsql.QueryFactory;

public class FactuurHelper {

	public static boolean bevatBijlagen(Factuur factuur) throws Exception {
		// Only an indicator that trims to exactly J counts; a lower-case j, null or any other
		// value gives false.
		return "J".equals(trim(factuur.getFktIndicatieBijlage()));
	}

	/** De kortingsregel (soort F): omschrijving en bedrag; leeg zonder korting. */
	public static String getKortingsregelVoorAfdruk(Factuur factuur) throws Exception {
		for (Factuurregel regel : factuur.getFactuurregelCollection(QueryFactory.create())) {
			// Only the first line of kind F is used; any later F lines are ignored. With an empty
			// description the outer trim removes the leading space.
			if ("F".equals(regel.getFktRSoortRegel())) {
				return (trim(regel.getFktROmschrijving1()) + " " + Formathelper.getFormattedAmount(regel.getFktRBerekendBedrag())).trim();
			}
		}
		return "";
	}

	/** De sluittekst van de factuur, een regel per tekstregel. */
	public static ArrayList<String> getSluittekstregelsVoorPDF(Factuur factuur) throws Exception {
		String sluittekst = factuur.getFktSluittekst();
		// Splits on LF or CRLF, so "Dank\r\nGroet" gives two entries. split drops trailing empty
		// lines but keeps empty lines in between, and blank text gives an empty list.
		return sluittekst == null || sluittekst.trim().length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(sluittekst.split("\r?\n")));
	}

	/** De omschrijvingen van de regel en van de vervolgregels (soort C) erna, een per tekstregel. */
	public static String getTekstblokAsString(Factuur factuur, Factuurregel factuurregel) throws Exception {
		StringBuilder tekst = null;
		for (Factuurregel regel : factuur.getFactuurregelCollection(QueryFactory.create())) {
			// Lines before the given one are skipped; finding it depends on Factuurregel.equals.
			if (tekst == null) {
				if (regel.equals(factuurregel)) {
					tekst = new StringBuilder(omschrijving(regel));
				}
			} else if ("C".equals(regel.getFktRSoortRegel())) {
				tekst.append('\n').append(omschrijving(regel));
			} else {
				break;
			}
		}
		// Empty when the given line is not among the invoice's lines.
		return tekst == null ? "" : tekst.toString().trim();
	}

	private static String omschrijving(Factuurregel regel) throws Exception {
		// Joins both description fields with a space; when one is empty, the trim removes the
		// extra space.
		return (trim(regel.getFktROmschrijving1()) + " " + trim(regel.getFktROmschrijving2())).trim();
	}

	private static String trim(String value) {
		return value == null ? "" : value.trim();
	}
}
