/*
 * Drives BankCodeReferenceField for company 1, office 0 the way a user would: typing a code,
 * validating, searching, paging and selecting, with only the DEMO user set in the session. The
 * field keeps a description that follows its value. Search and nextPage return table rows whose
 * objects, joined by spaces, read as the two-digit code and the bank name.
 */
package nl.braravel.fak.uiobjects.referencefields;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.fis.common.api.adapter.bean.FcalstmBean;

/** Banks of company 1 office 0 (ibmi/host-fis.sql): kind 2: 1; kind 3: 1-5; kind 4: 1. */
class BankCodeReferenceFieldTest
{
	@BeforeAll
	static void login()
	{
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
	}

	private static BankCodeReferenceField field() throws Exception
	{
		return new BankCodeReferenceField("bank", new BigDecimal(1), BigDecimal.ZERO, new BigDecimal(2016));
	}

	@Test
	void validatesDescribesSearchesAndSelects() throws Exception
	{
		BankCodeReferenceField field = field();
		// Typing looks the bank up at once: the description is set without a call to validate.
		field.type("2");
		assertEquals("Rabobank", field.getDescription());
		field.validate();

		field.type("9");
		// Code 9 has no bank, so validate throws with msg-no-valid-record.
		assertEquals("msg-no-valid-record", assertThrows(UserMessageException.class, field::validate).getMessage());

		List<TableRow> rows = field.search("bank", 20);
		// Searching "bank" gives the banks whose names match it, so ABN AMRO (code 3) is left out.
		assertEquals(List.of("01 ING Bank", "02 Rabobank", "04 Triodos Bank", "05 Bank Nederlandse Gemeenten"), values(rows));
		// select takes a zero-based row index of the last search: 1 picks Rabobank and sets both
		// value and description.
		field.select(1);
		assertEquals("02", field.getValue());
		assertEquals("Rabobank", field.getDescription());
	}

	@Test
	void branches() throws Exception
	{
		BankCodeReferenceField field = field();
		// blank value clears the description
		field.type("1");
		assertEquals("ING Bank", field.getDescription());
		field.type(" ");
		// A blank value clears the description instead of keeping ING Bank.
		assertEquals("", field.getDescription());

		// showdesc=false: no lookup
		field.setAttribute("showdesc", "false");
		field.type("3");
		// With showdesc false, typing a valid code leaves the description empty.
		assertEquals("", field.getDescription());

		// pages of max rows; past kind 3 the kind 4 row stays empty
		assertEquals(List.of("01 ING Bank", "02 Rabobank"), values(field.search(null, 2)));
		assertEquals(List.of("03 ABN AMRO", "04 Triodos Bank"), values(field.nextPage(2)));
		// The last page is still 2 rows long: code 5 and an empty row.
		assertEquals(List.of("05 Bank Nederlandse Gemeenten", ""), values(field.nextPage(2)));

		// an exact lookup of a typed code positions at that bank id
		assertEquals("303", ((FcalstmBean) field.getNextCollection(null, "3", "code", true, 2).iterator().next()).getPO_KEY());

		// a filter is cut to 20 characters
		assertEquals(List.of("05 Bank Nederlandse Gemeenten"), values(field.search("Bank Nederlandse Gem-XYZ", 20)));

		// the value is formatted "00"
		field.setValueAsString("7");
		// setValueAsString pads to two digits, 7 to 07, and turns a blank into an empty value.
		assertEquals("07", field.getValue());
		field.setValueAsString(" ");
		assertEquals("", field.getValue());
	}

	private static List<String> values(List<TableRow> rows)
	{
		// Joins the string forms of each row's UI objects with spaces, so a row of code 01 and
		// name ING Bank reads "01 ING Bank" and an empty row reads "".
		return rows.stream().map(row -> row.getUIObjects().stream().map(Object::toString).collect(Collectors.joining(" "))).collect(Collectors.toList());
	}
}
