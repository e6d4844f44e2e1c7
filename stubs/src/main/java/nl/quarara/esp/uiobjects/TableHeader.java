// Stand-in for the maker's ESP framework: the header of a search list.
package nl.quarara.esp.uiobjects;

public class TableHeader extends UIObject {

	private static final long serialVersionUID = 1L;
}
