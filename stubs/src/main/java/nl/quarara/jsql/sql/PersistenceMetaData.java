// Stand-in for the maker's ORM "jsql": the definition of one table - its name, primary key and
// column definitions (SQL, e.g. "URL VARCHAR(256)").
package nl.quarara.jsql.sql;

public class PersistenceMetaData {

	final String table;
	final String primaryKey;
	final String[] columns;

	public PersistenceMetaData(String table, String primaryKey, String... columns) {
		this.table = table;
		this.primaryKey = primaryKey;
		this.columns = columns;
	}
}
