// Stand-in for the maker's ESP framework: a message shown to the user (its name is the text code).
package nl.quarara.esp.uiobjects;

public class Message extends UIObject {

	private static final long serialVersionUID = 1L;

	public Message(String key) {
		super(key);
	}
}
