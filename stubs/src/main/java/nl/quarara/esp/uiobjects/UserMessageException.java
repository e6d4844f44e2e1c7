// Stand-in for the maker's ESP framework: an error whose message (a text code or text) is shown to the user.
package nl.quarara.esp.uiobjects;

public class UserMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserMessageException(String message) {
		super(message);
	}
}
