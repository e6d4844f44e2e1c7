// Stand-in for the maker's suite settings: one database connection; the password stays scrambled
// (nl.quarara.util.Scrambler).
package nl.quarara.suite.beans;

public class DatabaseConnectionSettings {

	private final String system;
	private final String schema;
	private final String user;
	private final String password;

	DatabaseConnectionSettings(String system, String schema, String user, String password) {
		this.system = system;
		this.schema = schema;
		this.user = user;
		this.password = password;
	}

	public String getSystemReplacementValue() { return system; }
	public String getSchemaReplacementValue() { return schema; }
	public String getUser() { return user; }
	public String getPassword() { return password; }
}
