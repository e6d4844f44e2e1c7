// Stand-in for the maker's input library: a check of a field's value, run on submit.
package nl.quarara.vegas.input;

public interface Validator {

	void validate(String value, String name) throws Exception;
}
