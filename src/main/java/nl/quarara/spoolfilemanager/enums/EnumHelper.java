package nl.quarara.spoolfilemanager.enums;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;

/**
 * Combo boxes and options over enum constants (value and label: the constant's name).
 */
public class EnumHelper {

	public static ComboBox createComboBox(String name, Collection<? extends Enum<?>> constants, boolean withBlank) {
		ComboBox box = new ComboBox(name);
		for (Option option : createOptions(constants, withBlank))
			box.addOption(option);
		return box;
	}

	/** One option per constant, after a blank one when withBlank. */
	public static Option[] createOptions(Collection<? extends Enum<?>> constants, boolean withBlank) {
		List<Option> options = new ArrayList<Option>();
		if (withBlank)
			options.add(new Option("", ""));
		for (Enum<?> constant : constants)
			options.add(new Option(constant.name(), constant.name()));
		return options.toArray(new Option[0]);
	}
}
