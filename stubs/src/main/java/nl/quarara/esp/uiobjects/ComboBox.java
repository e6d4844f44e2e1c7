// Stand-in for the maker's ESP framework: a drop-down box (options, the chosen value, actions run
// on a change); choose(..) is the host's part, a user choosing.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

public class ComboBox extends Field {

	private static final long serialVersionUID = 1L;

	private final List<Option> options = new ArrayList<Option>();

	public ComboBox(String name) {
		super(name);
	}

	/** As a browser shows it: the set value when it is an option, else the first option. */
	@Override
	public String getValue() {
		String value = super.getValue();
		for (Option option : options)
			if (option.getValue().equals(value))
				return value;
		return options.isEmpty() ? value : options.get(0).getValue();
	}

	public String getSelectedOptionValue() {
		return getValue();
	}

	public void setSelectedOptionValue(String value) {
		setValue(value);
	}

	public ComboBox addOption(Option option) {
		return addOption(option, false);
	}

	public ComboBox addOption(Option option, boolean selected) {
		options.add(option);
		if (selected)
			setValue(option.getValue());
		return this;
	}

	public void clearOptions() {
		options.clear();
	}

	public List<Option> getOptions() {
		return options;
	}

	/** Host's part: the user picks an option; listeners and the box's actions run. */
	public void choose(String value) throws Exception {
		setValue(value);
		fireChange();
		for (Action action : getUIObjects(Action.class, false))
			action.execute(getDataObject());
	}

	@Override
	public String toString() {
		return super.toString() + " options=" + options;
	}
}
