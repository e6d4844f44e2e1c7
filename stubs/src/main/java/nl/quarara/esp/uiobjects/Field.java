// Stand-in for the maker's ESP framework: an input field (value, type, length, disabled, mandatory,
// validators, on-change listeners); type(..) is the host's part, a user typing.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.event.EventListener;
import nl.quarara.vegas.input.Validator;

public class Field extends UIObject {

	private static final long serialVersionUID = 1L;

	private String value = "";
	private String type;
	private boolean disabled;
	private boolean mandatory;
	private final List<Validator> validators = new ArrayList<Validator>();
	private final List<EventListener> listeners = new ArrayList<EventListener>();

	public Field() {
	}

	public Field(String name) {
		super(name);
	}

	public Field(String name, String type) {
		super(name);
		this.type = type;
	}

	public Field setLength(int length) {
		setAttribute("length", String.valueOf(length));
		return this;
	}

	public Field setMaxLength(int length) {
		setAttribute("maxlength", String.valueOf(length));
		return this;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value == null ? "" : value;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public void addValidator(Validator validator) {
		validators.add(validator);
	}

	public void addOnChangeListener(EventListener listener) {
		listeners.add(listener);
	}

	/** What the framework checks on submit: a mandatory value, then each validator. */
	public void validate() throws Exception {
		if (mandatory && value.trim().length() == 0)
			throw new UserMessageException("msg-veld-verplicht");
		for (Validator validator : validators)
			validator.validate(value, name);
	}

	/** Host's part: the user types text (kept to maxlength, upper case for type "upper"). */
	public void type(String text) throws Exception {
		String max = getAttribute("maxlength");
		if (max != null && text.length() > Integer.parseInt(max))
			text = text.substring(0, Integer.parseInt(max));
		setValue("upper".equals(type) ? text.toUpperCase() : text);
		fireChange();
	}

	protected void fireChange() throws Exception {
		for (EventListener listener : listeners)
			listener.event(this, "change");
	}

	@Override
	public String toString() {
		return super.toString() + " value=" + getValue() + (disabled ? " disabled" : "") + (mandatory ? " mandatory" : "");
	}
}
