/*
 * Tests amount formatting, where amounts are whole numbers of the smallest unit: with two
 * decimals, 123456 shows as 1.234,56 and a negative amount gets a trailing minus. It covers the
 * session's formatter and formatters built here from a decimal count and a mask. One test changes
 * the shared decimalSign setting and restores it afterwards.
 */
package nl.braravel.billing.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import nl.braravel.billing.Application;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.servlet.ESPSessionContext;

/** Amount formatting, as the session's formatters and with masks. */
public class BillingFormatterTest {

	static BillingFormatter formatter(int decimals, String mask) {
		// The empty body makes an anonymous subclass, so a formatter can be built directly with
		// any decimal count and mask.
		return new BillingFormatter(decimals, mask) {};
	}

	@Test
	void sessionAmountFormatter() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		// The session bean has to exist before the formatter can be taken from it.
		BillingFormatter amount = BillingConnectionHelper.getOrCreateFAKSessionBean().getAmountFormatter();
		assertEquals("1.234,56", Formathelper.getFormattedAmount(123456L));
		assertEquals("1.234,56-", amount.format(-123456L));
		assertEquals(-123456L, amount.parse("1.234,56-"));
		assertEquals(new BigDecimal("1234.56"), amount.getDisplayValue("1.234,56"));
		assertEquals("12,50", amount.formatDisplayValue(new BigDecimal("12.5")));
	}

	@Test
	void masksAndBlanks() throws Exception {
		// Zero formats as an empty string, and a blank string parses back to zero.
		assertEquals("", formatter(2, null).format(0L));
		assertEquals(0L, formatter(2, null).parse(" "));
		// The mask decides the separators: "#.###,00-" gives 1.234,56 and "#,###.00-" at 518 gives
		// 1,234.56.
		assertEquals("1.234,56", formatter(2, "#.###,00-").format("123456"));
		assertEquals("1,234.56", formatter(2, "#,###.00-").format(123456));
		assertEquals(123456L, formatter(2, "#,###.00-").parse("1,234.56"));
		// With the decimal sign set to ".", a formatter without a mask uses "," for thousands. The
		// finally block restores "," so other tests see the usual setting.
		Application.getApplicationSettings().setProperty("decimalSign", ".");
		try {
			assertEquals("1,234.56", formatter(2, null).format(123456L));
			// Zero decimals: 1234 is shown whole, as 1,234.
			assertEquals("1,234", formatter(0, "").format(1234));
		} finally {
			Application.getApplicationSettings().setProperty("decimalSign", ",");
		}
	}
}
