// Stand-in for the maker's ORM "jsql": the data of one database (system, library, user, password).
// DB2 for i is H2 here: one database per host system, <ibmi.root>/<system>/db2, one schema per
// library. The first open of a system's database in this JVM runs the host's scripts
// (ibmi/host-ddl.sql, ibmi/host-fis.sql) and the program's own billing-schema.sql.
package nl.quarara.jsql;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import nl.quarara.util.Scrambler;

public class DBData implements Serializable {

	private static final String[] SCRIPTS = { "ibmi/host-ddl.sql", "ibmi/host-fis.sql", "billing-schema.sql" };
	private static final Set<String> opened = new HashSet<String>();

	private final String system;
	private final String library;
	private final String user;
	private final String password;

	public DBData(String name, String system, String library, String user, String password) {
		this.system = system;
		this.library = library;
		this.user = user;
		this.password = password;
	}

	/** The database named in the settings (see DBConfig); null when the settings lack it. */
	public static DBData getDefaultDBData(String name) {
		Properties p = DBConfig.getSettings();
		String prefix = "db." + name + ".";
		if (p.getProperty(prefix + "system") == null) {
			return null;
		}
		return new DBData(name, p.getProperty(prefix + "system"), p.getProperty(prefix + "library"), p.getProperty(prefix + "user"),
				Scrambler.unscramble(p.getProperty(prefix + "password")));
	}

	public String getSystem() { return system; }
	public String getLibrary() { return library; }
	public String getUser() { return user; }
	public String getPassword() { return password; }

	/** A new connection to the system's database, its schema set to the library. */
	public Connection getConnection() throws SQLException {
		String root = new File(System.getProperty("ibmi.root", "target/ibmi")).getAbsolutePath();
		String url = "jdbc:h2:file:" + root + "/" + system + "/db2;MODE=DB2;AUTO_SERVER=TRUE;DB_CLOSE_DELAY=-1";
		Connection con = open(url, 20);
		try (Statement st = con.createStatement()) {
			synchronized (opened) {
				if (!opened.contains(root + "/" + system)) {
					for (String script : SCRIPTS) {
						if (DBData.class.getClassLoader().getResource(script) != null) {
							st.execute("RUNSCRIPT FROM 'classpath:/" + script + "'");
						}
					}
					opened.add(root + "/" + system);
				}
			}
			if (library != null) {
				st.execute("CREATE SCHEMA IF NOT EXISTS " + library);
				con.setSchema(library.toUpperCase());
			}
		} catch (SQLException e) {
			con.close();
			throw e;
		}
		return con;
	}

	/** Another process opening the same database at the same moment makes H2 fail the open: try again. */
	private static Connection open(String url, int tries) throws SQLException {
		try {
			return DriverManager.getConnection(url, "sa", "");
		} catch (SQLException e) {
			if (e.getErrorCode() != 8000 || tries == 0) {
				throw e;
			}
			try {
				Thread.sleep(250);
			} catch (InterruptedException ie) {
				throw e;
			}
			return open(url, tries - 1);
		}
	}

	@Override
	public String toString() {
		return system + "/" + library;
	}
}
