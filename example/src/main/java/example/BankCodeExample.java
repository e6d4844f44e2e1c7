package example;

import java.math.BigDecimal;

import nl.braravel.fak.uiobjects.referencefields.BankCodeReferenceField;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.TableRow;

/**
 * A bank code field of administration 1 (office 0, 2016) on a screen; the user types a
 * known and an unknown code, searches with a filter and selects a row.
 */
public class BankCodeExample
{
	public static void run() throws Exception
	{
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		Panel screen = new Panel();
		BankCodeReferenceField field = new BankCodeReferenceField("bankcode", new BigDecimal(1), BigDecimal.ZERO, new BigDecimal(2016));
		screen.addUIObject(field);

		field.type("2");
		field.validate();
		System.out.println("Bankcode 2: " + field.getDescription());
		field.type("9");
		try {
			field.validate();
		} catch (Exception e) {
			System.out.println("Bankcode 9: " + e.getMessage());
		}
		System.out.println("Zoeken op 'bank':");
		for (TableRow row : field.search("bank", 10))
			System.out.println("  " + row);
		field.select(1);
		System.out.println("Gekozen: " + field.getValue() + " " + field.getDescription());
	}
}
