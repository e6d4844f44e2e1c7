// Stand-in for the maker's FIS library: a reference field over FIS data read through a FIS API
// program; the subclass supplies the search pages, header, rows and the selection. search(..),
// nextPage(..) and select(..) are the host's part: a user searching, paging and picking a row.
package nl.quarara.fis.common.uiobjects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.TableHeader;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.fis.common.api.FCALSTMAPI;

public abstract class FISReferenceField extends ReferenceField {

	private static final long serialVersionUID = 1L;

	private String[] searchFields;
	private List<Object> page = new ArrayList<Object>();

	public FISReferenceField(String name, String[] fields, String[] columns) throws Exception {
		super(name);
		setAttribute("fields", String.join(",", fields));
		setAttribute("columns", String.join(",", columns));
	}

	protected void setPositionFields(String[] fields) {
		setAttribute("positionfields", String.join(",", fields));
	}

	protected void setSearchFields(String[] fields) {
		searchFields = fields;
	}

	protected void setDescriptionLength(String length) {
		setAttribute("descriptionlength", length);
	}

	protected void setAutocompleteDisabled() {
		setAttribute("autocomplete", "off");
	}

	/** A FIS API answer other than found (blank), not found (N) or end (E) is an error. */
	protected void handleReturnCodeAfterExecution(FCALSTMAPI api) throws Exception {
		String rtc = api.getPF_RTC() == null ? "" : api.getPF_RTC().trim();
		if (!rtc.isEmpty() && !"N".equals(rtc) && !"E".equals(rtc))
			throw new UserMessageException("FIS " + rtc);
	}

	protected abstract Collection getNextCollection(Object previousObject, String filter, String fieldName, boolean exact, int max) throws Exception;

	protected abstract TableHeader createTableHeader() throws Exception;

	protected abstract TableRow createTableRow(Object object) throws Exception;

	protected abstract void setSelectedObject(Object object) throws Exception;

	protected abstract BigDecimal getBookyear() throws Exception;

	protected abstract BigDecimal getCompany() throws Exception;

	protected abstract BigDecimal getOffice() throws Exception;

	/** Host's part: the user searches with a filter; the first page of at most max rows. */
	public List<TableRow> search(String filter, int max) throws Exception {
		return show(getNextCollection(null, filter, searchFields[0], false, max));
	}

	/** Host's part: the next page, after the last row shown. */
	public List<TableRow> nextPage(int max) throws Exception {
		return show(getNextCollection(page.get(page.size() - 1), null, searchFields[0], false, max));
	}

	/** Host's part: the user picks row i of the page shown. */
	public void select(int i) throws Exception {
		setSelectedObject(page.get(i));
	}

	private List<TableRow> show(Collection objects) throws Exception {
		page = new ArrayList<Object>(objects);
		List<TableRow> rows = new ArrayList<TableRow>();
		for (Object o : page)
			rows.add(createTableRow(o));
		return rows;
	}
}
