package nl.braravel.billing.util.helpers;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import nl.braravel.billing.connection.BillingConnectionHelper;

/**
 * Opmaak van getallen, datums en versienummers. Een datum op scherm is dd-MM-yyyy, in de database
 * (en in de data area's van FAK) CYYMMDD: eeuw 0 = 19xx, 1 = 20xx.
 */
public class Formathelper {

	/** Masker van DecimalFormat, bv. ("000000000", 123) geeft "000000123". */
	public static String getFormattedNumber(String mask, long number) {
		return new DecimalFormat(mask).format(number);
	}

	/** "01-03-2016" (of 01/03/2016, 01032016) wordt "1160301". */
	public static String getDateDBFormatted(String date) {
		String d = date.replaceAll("[^0-9]", "");
		int year = Integer.parseInt(d.substring(4, 8));
		return (year / 100 - 19) + d.substring(6, 8) + d.substring(2, 4) + d.substring(0, 2);
	}

	/** Datum uit de database (CYYMMDD, of YYYYMMDD) als dd-MM-yyyy. */
	public static String getFormattedDate(Integer date) {
		int d = date.intValue();
		int year = d > 9999999 ? d / 10000 : 1900 + d / 10000;
		return String.format("%02d-%02d-%04d", d % 100, d / 100 % 100, year);
	}

	/** dd-MM-yyyy HH:mm:ss, met milliseconden als metMillis. */
	public static String getFormattedTimestamp(Timestamp timestamp, boolean metMillis) {
		return new SimpleDateFormat(metMillis ? "dd-MM-yyyy HH:mm:ss.SSS" : "dd-MM-yyyy HH:mm:ss").format(timestamp);
	}

	/** "201601001" wordt "2016.01.001"; een ander formaat blijft zoals het is. */
	public static String getOpgemaaktVersienummer(String versie) {
		if (versie == null || versie.trim().length() != 9) {
			return versie;
		}
		return versie.substring(0, 4) + "." + versie.substring(4, 6) + "." + versie.substring(6);
	}

	/** "000000012" wordt "12"; alleen nullen wordt "0". */
	public static String trimLeadingZeroes(String value) {
		String s = value.trim().replaceFirst("^0+", "");
		return s.length() == 0 && value.trim().length() > 0 ? "0" : s;
	}

	/** Bedrag in centen, opgemaakt met de bedragformatter van de sessie. */
	public static String getFormattedAmount(Long amount) {
		return BillingConnectionHelper.getFAKSessionBean().getAmountFormatter().format(amount);
	}
}
