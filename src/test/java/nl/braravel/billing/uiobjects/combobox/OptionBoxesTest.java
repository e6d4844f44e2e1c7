/*
 * Checks the fixed option lists of several billing combo boxes, with their translated labels and
 * default selection. It then checks the sticky attachment box, whose options come from the
 * database. show turns a box into one string with a "value=text|" part for each option, followed
 * by the selected value. show fails when a non-empty label has no translation, which it detects
 * because translate returned the key itself.
 */
package nl.braravel.billing.uiobjects.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nl.braravel.billing.dbhelpers.StickyAttachmentHelper;
import nl.braravel.billing.uiobjects.combobox.factuur.BlokkeerAutoBetalen;
import nl.braravel.billing.uiobjects.combobox.factuur.CodeVerzenden;
import nl.braravel.billing.uiobjects.combobox.factuur.JNBField;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.AutoNumConceptComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.AutoNumDefComboBox;
import nl.braravel.billing.uiobjects.combobox.gebruiksgroep.StickyAttachmentComboBox;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.jsql.DBData;

public class OptionBoxesTest {

	/** "value=label text|..." then the selected value; every label key has a text. */
	private static String show(ComboBox box) {
		StringBuilder sb = new StringBuilder();
		for (Option o : box.getOptions()) {
			String text = ESPTranslationContext.getTranslationHelper().translate(o.getLabel());
			// Empty labels are skipped, so a blank option shows as "=|" without counting as a
			// missing text.
			if (o.getLabel().length() > 0)
				assertNotEquals(o.getLabel(), text, "no text for " + o.getLabel());
			sb.append(o.getValue()).append('=').append(text).append('|');
		}
		// For example, "...|X3=UBL 2.0 XML|P0" means P0 is selected.
		return sb + box.getSelectedOptionValue();
	}

	/** Codes, labels and default of each box; sticky attachments from the database. */
	@Test
	void optionBoxes() throws Exception {
		assertEquals("P0=Alleen PDF|P1=PDF en standaard XML|P2=PDF en INGIS XML|P3=PDF en UBL 2.0 XML|X1=Standaard XML|X2=INGIS XML|X3=UBL 2.0 XML|P0",
				show(new CodeVerzenden("c")));
		String autoNum = "A=Volgens administratie|J=Automatisch nummeren|N=Handmatig nummeren|A";
		assertEquals(autoNum, show(new AutoNumConceptComboBox("a")));
		assertEquals(autoNum, show(new AutoNumDefComboBox("d")));
		// The first "=|" is a blank option, and the empty text after the last "|" means no value
		// is selected.
		assertEquals("=|N=Niet blokkeren|I=Blokkeer automatische incasso|J=Blokkeer automatisch betalen|", show(new BlokkeerAutoBetalen("b")));
		assertEquals("=|N=Nee|J=Ja|", show(new JNBField("j")));

		// The MERGE keyed on INDEX inserts row 7 or overwrites it, so a rerun doesn't fail on a
		// duplicate key.
		try (Connection c = DBData.getDefaultDBData("billing").getConnection();
				PreparedStatement ps = c.prepareStatement("MERGE INTO STICKYATTACHMENT KEY (INDEX) VALUES (?, ?, ?)")) {
			ps.setInt(1, 7);
			ps.setString(2, "Algemene voorwaarden");
			ps.setBytes(3, new byte[] { 1 });
			ps.executeUpdate();
		}
		StickyAttachmentComboBox sticky = new StickyAttachmentComboBox("s");
		List<String> expected = new ArrayList<String>();
		// "0" comes first, followed by one value for each stored attachment in the helper's order.
		expected.add("0");
		for (Object o : StickyAttachmentHelper.getStickyAttachmentCollection())
			expected.add(String.valueOf(((nl.braravel.billing.db.StickyAttachment) o).getIndex()));
		List<String> values = new ArrayList<String>();
		for (Option o : sticky.getOptions())
			values.add(o.getValue());
		assertEquals(expected, values);
		assertTrue(values.contains("7"));
		// "0" is the default choice.
		assertEquals("0", sticky.getSelectedOptionValue());
		sticky.addOption(new Option("99999", "weg"), true);
		// Adding an option with a value that matches no stored attachment leaves the list size and
		// the selection unchanged.
		assertEquals(expected.size(), sticky.getOptions().size());
		assertEquals("0", sticky.getSelectedOptionValue());
	}
}
