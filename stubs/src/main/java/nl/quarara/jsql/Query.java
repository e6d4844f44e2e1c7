// Stand-in for the maker's ORM "jsql": a query - filter (SQL over property names), order, maximum rows.
package nl.quarara.jsql;

public class Query {

	final String filter;
	final String orderBy;
	final int maxRows;

	Query(String filter, String orderBy, int maxRows) {
		this.filter = filter;
		this.orderBy = orderBy;
		this.maxRows = maxRows;
	}
}
