package nl.braravel.billing.connection;

import com.ibm.as400.access.AS400;

import nl.braravel.billing.Application;
import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.dbdata.FAKDBData;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.DBData;

/**
 * Verbindingen met het systeem: die van de sessie (gebruiker en wachtwoord uit de ESP-sessie) en
 * die van een factuurproces (gegevens uit het proces zelf).
 */
public class BillingConnectionHelper
{
	private static final String FAK_SESSION_BEAN = "FAKSessionBean";

	/**
	 * Na de aanmelding is de databibliotheek van de sessie de huidige bibliotheek van de job.
	 */
	public static AS400 getAS400Connection() throws Exception
	{
		AS400 as400 = new AS400((String) Application.getApplicationSettings().get("system"), (String) ESPSessionContext.getSessionAttribute("user"), (String) ESPSessionContext.getSessionAttribute("password"));
		FAKSessionBean sessionBean = getFAKSessionBean();
		if (sessionBean != null)
			as400.setCurrentLibrary(sessionBean.getBillingDataLibrary());
		return as400;
	}

	public static FAKSessionBean getFAKSessionBean()
	{
		return (FAKSessionBean) ESPSessionContext.getSessionAttribute(FAK_SESSION_BEAN);
	}

	public static FAKSessionBean getOrCreateFAKSessionBean() throws Exception
	{
		FAKSessionBean sessionBean = getFAKSessionBean();
		if (sessionBean == null)
		{
			sessionBean = new FAKSessionBean();
			ESPSessionContext.setSessionAttribute(FAK_SESSION_BEAN, sessionBean);
		}
		return sessionBean;
	}

	/**
	 * De verbinding van een proces werkt in de databibliotheek van het proces; die is ook de
	 * database van het verzorgingsgebied.
	 */
	public static BillingConnection createAS400Connection(InvoiceProcess invoiceProcess) throws Exception
	{
		String library = invoiceProcess.getDataBibliotheek();
		DBData dbData = new FAKDBData("verzorgingsgebied", invoiceProcess.getSysteem(), library, invoiceProcess.getUserID(), invoiceProcess.getPassword());
		BillingDBPersistenceManager.setVerzorgingsgebiedDataBase(dbData);
		return new BillingConnection(invoiceProcess.getSysteem(), invoiceProcess.getUserID(), invoiceProcess.getPassword(), library, dbData);
	}

	/**
	 * Onthoudt de gebruiker wiens instellingen worden gelezen.
	 */
	public static void setSettingStore(String user)
	{
		ESPSessionContext.setSessionAttribute("settingStore", user);
	}

	/**
	 * Het decimaalteken uit de instellingen (decimalSign); zonder instelling een komma.
	 */
	public static char getSystemDecimalSign()
	{
		try
		{
			String sign = (String) Application.getApplicationSettings().get("decimalSign");
			return sign == null || sign.length() == 0 ? ',' : sign.charAt(0);
		} catch (Exception e)
		{
			return ',';
		}
	}
}
