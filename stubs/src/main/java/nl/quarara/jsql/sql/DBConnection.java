// Stand-in for the maker's ORM "jsql": a pooled connection (here one JDBC connection to H2).
package nl.quarara.jsql.sql;

import java.sql.Connection;

public class DBConnection {

	private final Connection connection;

	DBConnection(Connection connection) {
		this.connection = connection;
	}

	/** Stand-in only: the JDBC connection. */
	public Connection getConnection() {
		return connection;
	}
}
