// Stand-in for the maker's ORM "jsql": builds queries for the managers.
package nl.quarara.jsql;

public class QueryFactory {

	public static Query create() {
		return new Query(null, null, 0);
	}

	public static Query create(String filter) {
		return new Query(filter, null, 0);
	}

	public static Query create(String filter, String orderBy, int maxRows) {
		return new Query(filter, orderBy, maxRows);
	}

	/** All rows of the class's table. */
	public static Query create(Class<?> type) {
		return new Query(null, null, 0);
	}
}
