/*
 * Holds the per-session login context for the billing web application: system, user credentials,
 * library names, the selected usage group and administration, and small per-session maps. The
 * constructor runs a fixed sequence: it validates the settings, points the default database at
 * QGPL to find the environment letter, and derives the program and general data library names from
 * it. It then checks the server version and switches the default database to the general data
 * library before loading the user record. Administration and fiscal-year getters fall back on
 * values derived from the usage group when no override is set.
 */
package nl.braravel.billing.session;

import java.io.Serializable;
import java.util.HashMap;

import nl.braravel.billing.Application;
import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.as400.FAKVersionDtaara;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.renderer.BillingRenderer;
import nl.braravel.billing.util.BillingFormatter;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.dbdata.AlgemeenDBData;
import nl.braravel.dbdata.QgplDBData;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.braravel.fak.qgpl.db.FAK400Versieaanmeld;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.servlet.Configuration;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.jsql.DBConfig;

public abstract class BillingSessionBean implements Serializable, Cloneable {

	private InvoerDefaultsBean invoerDefaults;

	/**
	 * Field initializers run before the constructor body, so the driver, user and password are
	 * read here first; the constructor then reads user and password again.
	 */
	private String as400Driver = DBConfig.getJDBCDriver("billing");
	protected String user = (String) ESPSessionContext.getSessionAttribute("user");
	protected String password = (String) ESPSessionContext.getSessionAttribute("password");
	protected String system;
	protected String typeGebruiker;
	protected String niveau;
	protected String soortOmgeving;
	protected String fakVersion;
	protected String programLibrary;
	protected String generalDataLibrary;

	// Formatters
	protected BillingFormatter amountFormatter;
	protected BillingFormatter percentageFormatter;
	protected BillingFormatter quantityFormatter;

	protected String billingDataLibrary;
	protected String administratieCode;
	protected String gebruiksgroepCode;
	protected String gebruiksgroepBoekjaar;
	protected String afwAdministratie;
	protected String afwBoekjaar;
	/**
	 * Created in the constructor; getLocalData turns absent keys into an empty string.
	 */
	private HashMap localDataArea;
	private LanguageHelper languageHelper;
	private boolean loggedIn;
	private boolean useOnBase;
	/**
	 * Keyed by module name, with the values stored as the strings "true" or "false".
	 */
	private  HashMap moduleLicenses = new HashMap(10);
	
	// constanten
	public final static String CONCEPT_SOORT_VERWIJDERING = "soort-verwijdering";
	
	
	public BillingSessionBean() throws Exception {
		system = (String) Application.getApplicationSettings().get("system");
		user = (String) ESPSessionContext.getSessionAttribute("user");
		password = (String) ESPSessionContext.getSessionAttribute("password");
		// Blank values are rejected as well as null, so "  " fails with the same message key as a
		// missing setting.
		if (system == null || system.trim().length() == 0) {
			throw new Exception("msg-system-not-set");
		}
		if (user == null || user.trim().length() == 0) {
			throw new Exception("msg-user-not-set");
		}
		if (password == null || password.trim().length() == 0) {
			throw new Exception("msg-password-not-set");
		}
		localDataArea = new HashMap();
		// QGPL must be the default database before getSoortOmgeving runs, because at this point
		// soortOmgeving is still null and the method falls through to the database lookup.
		BillingDBPersistenceManager.setDefaultDataBase(new QgplDBData(system, "QGPL", user, password));
		soortOmgeving = getSoortOmgeving();
		// Example: for the environment letter "B" the names are FKFBPRDP and FKFBPRDB;
		// checkFakVersion needs programLibrary, so this line must stay before it.
		programLibrary = "FKF" + soortOmgeving + "PRDP";
		generalDataLibrary = "FKF" + soortOmgeving + "PRDB";
		
		checkFakVersion();
		// The default database is switched only after the version check, so the user record below
		// is looked up with the general data library as default.
		BillingDBPersistenceManager.setDefaultDataBase(new AlgemeenDBData(system, generalDataLibrary, user, password));

		
		BillingConnectionHelper.setSettingStore(user);
		Gebruiker gebruiker = GebruikerManagerFactory.getInstance().findByPrimaryKey(user);
		// Both fields receive the same security control value from the user record.
		typeGebruiker = niveau = gebruiker.getGebrSecurityKontrole();
		Configuration config = BillingRenderer.configuration;
		this.languageHelper = new LanguageHelper();
		LanguageHelper.addBasePaths(config.getTextCodesPath());
	}

	
	/**
	 * Returns the cached letter once it is set; otherwise a login record with version indicator
	 * "1" gives "B", and any other indicator gives "T".
	 */
	public String getSoortOmgeving() throws UserMessageException{
		if( soortOmgeving != null )
			return soortOmgeving;
		else {
			try {
				FAK400Versieaanmeld omgeving = FAK400VersieaanmeldManagerFactory.getInstance().findByPrimaryKey(user);
				return "1".equals(omgeving.getVersieIndicatie()) ? "B" : "T" ;
			} catch( Exception e ) {
				// Every failure becomes a user message that includes the user code, including a
				// lookup that throws.
				throw new UserMessageException("User " + user + " " + e.getMessage());
			}
		}
	}	
	
	
	/**
	 * Any error while reading the version from the program library is replaced by the message key
	 * msg-fak-not-found, and the original cause is dropped.
	 */
	private void checkFakVersion() throws Exception {
		try {
			FAKVersionDtaara dtaara = new FAKVersionDtaara(BillingConnectionHelper.getAS400Connection(), getProgramLibrary());
			fakVersion = dtaara.getFAKVersion();
		} catch(Exception e) {
			throw new UserMessageException("msg-fak-not-found");
		}
		
		// Users for whom isFAKSYSBEH is true skip the version comparison, so they can log in even
		// when versions differ.
		if( GebruikerHelper.isFAKSYSBEH(user) ) return;
		// On a mismatch the thrown message contains the translated labels with the formatted web
		// and server version numbers.
		if( !"201601001".equals( getFAKVersion() ) ) {
			TranslationHelper translationHelper = ESPTranslationContext.getTranslationHelper();
			String msg = translationHelper.translate("msg-version-webapplication");
			msg += ": " + Formathelper.getOpgemaaktVersienummer( "201601001" );
			msg += ", " + translationHelper.translate("msg-version-serverapplication");
			msg += ": " + Formathelper.getOpgemaaktVersienummer( getFAKVersion() );
			throw new UserMessageException(msg);
		}
	}

	public InvoerDefaultsBean getInvoerDefaults() {
		return invoerDefaults;
	}

	public void setInvoerDefaults(InvoerDefaultsBean value) {
		invoerDefaults = value;
	}

	public String getGebruiksgroepCode() throws Exception {
		return gebruiksgroepCode;
	}
	public Gebruiksgroep getGebruiksgroep() throws Exception {
		return GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(getGebruiksgroepCode());
	}
	public void setGebruiksgroepCode(String value) throws Exception {
		gebruiksgroepCode = value;
	}

	public String getGebruiksgroepBoekjaar() throws Exception {
		return gebruiksgroepBoekjaar;
	}
	public void setGebruiksgroepBoekjaar(String value) {
		gebruiksgroepBoekjaar = value;
	}

	/**
	 * Lazily derives the administration number from the usage group and caches it; a later change
	 * of gebruiksgroepCode does not refresh it unless the code is first reset to null.
	 */
	public String getAdministratieCode() throws Exception {
		if (administratieCode == null && gebruiksgroepCode != null) {
			administratieCode = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(gebruiksgroepCode).getAdmAdministratieNummer();
		}
		return administratieCode;
	}

	public Administratie getAdministratie() throws Exception {
		return AdministratieManagerFactory.getInstance().findByPrimaryKey(getAdministratieCode());
	}
	public void setAdministratieCode(String value) throws Exception {
		administratieCode = value;
	}
	public String getSystem() {
		return system;
	}
	public void setSystem(String value) {
		system = value;
	}

	public String getAs400Driver() {
		return as400Driver;
	}
	public void setAs400Driver(String as400Driver) {
		this.as400Driver = as400Driver;
	}
	public String getGebruikersCode() {
		return user;
	}
	public String getPassword() {
		return password;
	}
	/**
	 * Takes characters 5 to 7; for a value such as "ABCDxyzQ" it returns "XYZ". The value needs at
	 * least seven characters, and null or blank gives null.
	 */
	public String getDataOmgeving() {
		if (billingDataLibrary != null && billingDataLibrary.trim().length() > 0) {
			return billingDataLibrary.substring(4,7).toUpperCase();
		}
		return null;
	}

	public String getFAKVersion() {
		return fakVersion;
	}

	public String getBillingDataLibrary() {
		return billingDataLibrary;
	}
	public String getTypeGebruiker() {
		return typeGebruiker;
	}
	public String getNiveau() {
		return niveau;
	}

	public Gebruiker getGebruiker() throws Exception {
		return GebruikerManagerFactory.getInstance().findByPrimaryKey(user);
	}
	public String getProgramLibrary() {
		return programLibrary;
	}
	public String getGeneralDataLibrary() {
		return generalDataLibrary;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares localDataArea, moduleLicenses and the
	 * formatter objects with the original. The null branch is not reached, because the class
	 * implements Cloneable.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public void clearFormatters() {
		amountFormatter = null;
		percentageFormatter = null;
		quantityFormatter = null;
	}

	public void setLocalData(String key, String value) {
		localDataArea.put(key, value);
	}

	public Object getLocalData(String key) {
		// Absent keys and stored null values both give "".
		return localDataArea.get(key) != null ? localDataArea.get(key) : "";
	}

	/**
	 * An override that is blank counts as unset and falls back to the derived administration code.
	 */
	public String getAfwAdministratie() throws Exception {
		if (afwAdministratie != null && afwAdministratie.trim().length() > 0) {
			return afwAdministratie;
		} else {
			return getAdministratieCode();
		}
	}

	public void setAfwAdministratie(String afwAdministratie) {
		this.afwAdministratie = afwAdministratie;
	}

	/**
	 * Only null falls back to the usage group year; an empty string override is returned as is.
	 */
	public String getAfwBoekjaar() throws Exception {
		if (afwBoekjaar != null) {
			return afwBoekjaar;
		} else {
			return getGebruiksgroepBoekjaar();
		}
	}

	public void setAfwBoekjaar(String afwBoekjaar) {
		this.afwBoekjaar = afwBoekjaar;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public LanguageHelper getLanguageHelper() {
		return languageHelper;
	}

	public boolean isUseOnBase() {
		return useOnBase;
	}

	public void setUseOnBase(boolean useOnBase) {
		this.useOnBase = useOnBase;
	}
	
	/**
	 * Returns "true" or "false" as text, or null for a module that was never set.
	 */
	public String isLicensedForModule(String module) {
		return (String)moduleLicenses.get(module);
	}
	public void  setLicensedForModule(String module, boolean value) {
		moduleLicenses.put(module, String.valueOf(value));
	}

}
