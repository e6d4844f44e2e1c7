// Stand-in for the maker's ORM "jsql": keeps a program's database at its version. The version
// table JSQLVERSION (one row: database and application version) lives in the database's library.
// start: the versions found are read; unless skipConversion, the tables of
// getPersistenceMetaDataArray are created or get their missing columns, the new version is stored
// and postConvert runs; finalize runs always. getCurrentDataBaseVersion and getDBApplicationVersion
// answer the versions found BEFORE conversion.
package nl.quarara.jsql.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import nl.quarara.jsql.DBData;

public abstract class DBManager {

	private String currentDataBaseVersion;
	private String dbApplicationVersion;

	/** Stand-in only (the program's start calls it): runs on the database "dbmanager" of the settings. */
	public void start() throws Exception {
		start(DBData.getDefaultDBData("dbmanager"));
	}

	/** Stand-in only: runs on the given database. */
	public void start(DBData dbData) throws Exception {
		DBConnectionPool pool = new DBConnectionPool(dbData);
		DBConnection con = pool.getConnection();
		try (Statement st = con.getConnection().createStatement()) {
			st.execute("CREATE TABLE IF NOT EXISTS JSQLVERSION (DATABASEVERSION VARCHAR(20), APPLICATIONVERSION VARCHAR(20))");
			try (ResultSet rs = st.executeQuery("SELECT DATABASEVERSION, APPLICATIONVERSION FROM JSQLVERSION")) {
				if (rs.next()) {
					currentDataBaseVersion = rs.getString(1);
					dbApplicationVersion = rs.getString(2);
				}
			}
		} finally {
			pool.returnConnection(con);
		}
		if (!skipConversion(pool)) {
			con = pool.getConnection();
			try {
				convert(con.getConnection());
			} finally {
				pool.returnConnection(con);
			}
			postConvert(pool);
		}
		finalize(pool);
	}

	private void convert(Connection con) throws Exception {
		try (Statement st = con.createStatement()) {
			for (PersistenceMetaData md : getPersistenceMetaDataArray()) {
				st.execute("CREATE TABLE IF NOT EXISTS " + md.table + " (" + String.join(", ", md.columns) + ", PRIMARY KEY (" + md.primaryKey + "))");
				for (String column : md.columns) {
					st.execute("ALTER TABLE " + md.table + " ADD COLUMN IF NOT EXISTS " + column);
				}
			}
			st.execute("DELETE FROM JSQLVERSION");
		}
		try (PreparedStatement ps = con.prepareStatement("INSERT INTO JSQLVERSION VALUES (?, ?)")) {
			ps.setString(1, getNewDataBaseVersion());
			ps.setString(2, getNewDataBaseVersion());
			ps.executeUpdate();
		}
	}

	public String getCurrentDataBaseVersion() {
		return currentDataBaseVersion;
	}

	public String getDBApplicationVersion() {
		return dbApplicationVersion;
	}

	protected abstract boolean skipConversion(DBConnectionPool pool) throws Exception;

	protected abstract String getNewDataBaseVersion();

	protected abstract void postConvert(DBConnectionPool pool) throws Exception;

	protected abstract void finalize(DBConnectionPool pool) throws Exception;

	public abstract PersistenceMetaData[] getPersistenceMetaDataArray();
}
