package nl.braravel.billing.uiobjects;

import java.io.Serializable;
import java.util.Collection;

import nl.quarara.esp.uiobjects.ODBTable;

/**
 * A table over business objects: the loader reads the rows for the filter (given SQL over property
 * names); reload reads them again and clears the selection.
 */
public class BillingODBTable extends ODBTable {

	private static final long serialVersionUID = 1L;

	public interface Loader extends Serializable {
		Collection<?> load(String filter) throws Exception;
	}

	private final Loader loader;
	private String filter;

	public BillingODBTable(String name, String filter, Loader loader) throws Exception {
		super(name);
		this.filter = filter;
		this.loader = loader;
		reload();
	}

	public void setFilter(String filter, Object[] parameters) {
		this.filter = filter;
	}

	public void reload() throws Exception {
		rows.clear();
		selected.clear();
		rows.addAll(loader.load(filter));
		setModified();
	}
}
