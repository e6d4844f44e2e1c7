/*
 * Formats amounts held as whole numbers of the smallest unit into text and parses such text back,
 * with a fixed number of decimals. The constructor builds one DecimalFormat from a mask and the
 * system decimal sign. format and parse divide or multiply by ten to the power of decimals, while
 * getDisplayValue and formatDisplayValue work on already scaled BigDecimals. A numeric zero
 * formats as an empty string.
 */
package nl.braravel.billing.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import nl.braravel.billing.connection.BillingConnectionHelper;

public abstract class BillingFormatter implements Serializable {
	private DecimalFormat decimalFormat;
	private int decimals;
	/**
	 * Ten to the power of decimals, e.g. 100 for two decimals; it is only set, and only used, when
	 * decimals is positive.
	 */
	private BigDecimal factor;
	
	public BillingFormatter(int decimals, String mask) {
		this.decimals = decimals;
		char groupingSeperator = '.';
		char decimalSeperator = ',';
		
		if (mask == null || mask.trim().length() == 0) {
			if (decimals <= 0) {
				mask = "#,###-"; // standaard
			} else {
				// Keeps the integer part, a point and the decimals, e.g. decimals 2 gives
				// substring(0, 8) = "#,##0.00" and the mask "#,##0.00-".
				mask = "#,##0.00000000000000".substring(0, decimals+6) + "-"; // standaard, bv. "#,##0.00-"
			}
			// The default symbols are dot grouping and comma decimal; they switch only when the
			// system decimal sign is a point.
			if ('.' == BillingConnectionHelper.getSystemDecimalSign()) {
				groupingSeperator = ',';
				decimalSeperator = '.';
			}
		} else {
			boolean anglo = ('.' == BillingConnectionHelper.getSystemDecimalSign());
			
			// The mask can only turn anglo reading on, never off: with no decimals, a comma
			// without any point counts as grouping; otherwise, a point after the last comma counts
			// as the decimal sign.
			if (decimals == 0) {
				if (mask.indexOf('.') < 0 && mask.indexOf(',') >= 0) {
					anglo = true;
				}
			} else {
				if (mask.lastIndexOf('.') > mask.lastIndexOf(',')) {
					anglo = true;
				}
			}
			if (anglo) {
				// systeem in anglo decimal format. Verwacht het formaat te zijn: "#,###.00-" of "#,###-"
				if (mask.indexOf(',') > -1) {
					groupingSeperator = ',';
				}
				if (mask.indexOf('.') > -1) {
					decimalSeperator = '.';
				}
			} else {
				// continentaal format. Verwacht het formaat te zijn: "#.###,00-" of "#.###-"
				// omwisselen in anglo format
				mask = mask.replace(',', '¸');
				mask = mask.replace('.', ',');
				mask = mask.replace('¸', '.');
			}
		}

		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setGroupingSeparator(groupingSeperator);
		dfs.setDecimalSeparator(decimalSeperator);
		mask = mask.trim();
		if (mask.length() < 3 && mask.indexOf(".") < 0 && mask.indexOf(".") < 0) {
			// Pads a mask shorter than three characters from the left, e.g. "0" becomes "#,##0"
			// and "-" becomes "#,##-".
			mask = "#,###".substring(0, 5 - mask.length()) + mask;
		}
		
		// A trailing "-" is the sign behind negative amounts: "#,##0.00-" formats -12345 as
		// "123,45-" and 12345 as "123,45".
		if (mask.endsWith("-")) {
			mask = mask.substring(0, mask.length() - 1) + ";" + mask;
		}
		decimalFormat = new DecimalFormat(mask, dfs);
		decimalFormat.setMinimumFractionDigits(decimals);
		if (decimals > 0) {
			long f = 1;
			for (int i = 0; i < decimals; i++) {
				f *= 10;
			}
			factor = new BigDecimal(f);
		}
	}
	
	public String format(Object object) {
		if (decimals > 0) {
			if (object instanceof String) {
				// Input counts smallest units, so 12345 with two decimals becomes 123.45; for
				// whole-number input the division is exact at that scale.
				object = new BigDecimal((String) object).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			// A string is divided once, above; it must not fall into the BigDecimal branch below.
			} else if (object instanceof Long) {
				object = new BigDecimal(((Long)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof Integer) {
				object = new BigDecimal(((Integer)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof Short) {
				object = new BigDecimal(((Short)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof BigInteger) {
				object = new BigDecimal(((BigInteger)object).toString()).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			} else if (object instanceof BigDecimal) {
				object = ((BigDecimal)object).divide(factor, decimals, BigDecimal.ROUND_UNNECESSARY);
			}
		}
		if (object instanceof BigDecimal) {
			if (((BigDecimal)object).compareTo(new BigDecimal(0)) == 0) {
				return "";
			}
		} else if (object instanceof Number) {
			if (((Number)object).longValue() == 0)
				return "";
		}
		return decimalFormat.format(object);
	}
		
	public long parse(String value) throws ParseException {
		Number number = decimalFormat.parse(null == value || 0 == value.trim().length() ? "0" : value.trim());
		if (decimals > 0) {
			// Goes through a double and rounds half-even to whole units, e.g. "123,45" with
			// continental symbols and two decimals gives 12345; blank input gives 0.
			number = new BigDecimal(number.doubleValue()).multiply(factor);
			number = ((BigDecimal) number).setScale(0, BigDecimal.ROUND_HALF_EVEN);
		}
		return number.longValue();
	}

	/**
	 * Blank input reads as 0, and extra digits are cut rather than rounded, e.g. 12.349 at two
	 * decimals gives 12.34.
	 */
	public BigDecimal getDisplayValue(String value) throws ParseException {
		Number number = decimalFormat.parse(null == value || 0 == value.trim().length() ? "0" : value.trim());
		// From the decimal text, not the double: 1234.56 must not truncate to 1234.55.
		BigDecimal bigDecimal = new BigDecimal(number.toString());
		bigDecimal = bigDecimal.setScale(decimals, BigDecimal.ROUND_DOWN);
		return bigDecimal;
	}
	
	public String formatDisplayValue(BigDecimal object) {
		if (object.compareTo(new BigDecimal(0)) == 0) {
			return "";
		} else {
			return decimalFormat.format(object);
		}
	}
	
	public int getDecimals() {
		return decimals;
	}
}
