package nl.braravel.billing.connection;

import com.ibm.as400.access.AS400;

import nl.braravel.fak.session.FAKProcessBean;
import nl.quarara.jsql.DBData;

/**
 * Verbinding met het systeem voor de verwerking van facturen: de database van de databibliotheek
 * van het proces en het procesbean van de FAK-aanmelding.
 */
public class BillingConnection extends AS400
{
	private final DBData dbData;
	private FAKProcessBean processBean;

	public BillingConnection(String system, String user, String password, String dataLibrary, DBData dbData)
	{
		super(system, user, password);
		this.dbData = dbData;
		setCurrentLibrary(dataLibrary);
	}

	public DBData getDbData()
	{
		return dbData;
	}

	public void setProcessBean(FAKProcessBean processBean)
	{
		this.processBean = processBean;
	}
}
