/*
 * Holds credentials and opens the AS400Enhanced connection only when login() is called; getAs400
 * returns null until then.
 */
package nl.quarara.spoolfilemanager.helpers;

import nl.quarara.util.AS400Enhanced;

/**
 * Aanmelding op het systeem met gebruiker en wachtwoord.
 */
public class LoginHelper
{
	private final String system;
	private final String user;
	private final String password;
	private AS400Enhanced as400;

	public LoginHelper(String system, String user, String password)
	{
		this.system = system;
		this.user = user;
		this.password = password;
	}

	public void login()
	{
		as400 = new AS400Enhanced(system, user, password);
	}

	public void logout()
	{
		// Does nothing before login(); afterwards the field keeps its object, so getAs400 still
		// returns it.
		if (as400 != null)
			as400.disconnectAllServices();
	}

	public AS400Enhanced getAs400()
	{
		return as400;
	}
}
