// Stand-in for the maker's ORM "jsql": the connections to one database (see nl.quarara.jsql.DBData).
package nl.quarara.jsql.sql;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nl.quarara.jsql.DBData;

public class DBConnectionPool {

	private final DBData dbData;
	private final List<DBConnection> open = new ArrayList<DBConnection>();

	public DBConnectionPool(DBData dbData) {
		this.dbData = dbData;
	}

	public synchronized DBConnection getConnection() throws SQLException {
		DBConnection con = new DBConnection(dbData.getConnection());
		open.add(con);
		return con;
	}

	public synchronized void returnConnection(DBConnection con) throws SQLException {
		if (open.remove(con)) {
			con.getConnection().close();
		}
	}

	public synchronized void disconnectAll() throws SQLException {
		for (DBConnection con : open) {
			con.getConnection().close();
		}
		open.clear();
	}

	public String getSchema() {
		return dbData.getLibrary();
	}
}
