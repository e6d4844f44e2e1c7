/*
 * Calls FAK programs on the IBM i through PCML documents or the DCALE1 adapter and maps their
 * outputs onto beans or onto the invoice process. The sign-on, booking and shipping-data calls set
 * their inputs, run the program and throw an Exception when the return code is not blank. The IBAN
 * comes from the FMS Relation. The VAT allocation is built from stored VAT data plus fields filled
 * by PackageSpecficHelper.
 */
package nl.braravel.fak.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.ProgramCallDocument;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.fak.api.as400.adapter.Dcale1Adapter;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.fms.common.beans.Relation;

/**
 * Aanroepen van FAK-programma's: aanmelden, een factuur boeken, verzendgegevens (DCALE1),
 * IBAN en btw-toerekening van een relatie.
 */
public class ApiHelper
{
	/**
	 * The document name is appended to this resource prefix, for example "aanmeld" or "verwerk".
	 */
	private static final String PCML = "nl.braravel.fak.api.as400.adapter.pcml.";

	public static void loginFAK(BillingConnection connection, String dataOmgeving, String gebruiksgroep, String boekjaar, String action) throws Exception
	{
		ProgramCallDocument pcml = new ProgramCallDocument(connection, PCML + "aanmeld");
		pcml.setValue("AANMELD.DataOmgeving", dataOmgeving);
		pcml.setValue("AANMELD.Gebruiksgroep", gebruiksgroep);
		pcml.setValue("AANMELD.Boekjaar", boekjaar);
		pcml.setValue("AANMELD.Actie", action);
		pcml.callProgram("AANMELD");
		// A null or blank return code means success. The message names the action, data
		// environment, user group and year.
		if (!isBlank(pcml.getValue("AANMELD.ReturnCode")))
			throw new Exception("FAK-aanmelding " + action + " op " + dataOmgeving + "/" + gebruiksgroep + "/" + boekjaar + " mislukt");
	}

	/**
	 * Boekt de conceptfactuur van het proces met de gegevens van de verwerkings-data areas; het
	 * proces krijgt het definitieve factuurnummer, het runnummer, volgnummer en transactienummer.
	 */
	public static InvoiceProcess startVerwerkingVoorEenFactuur(BillingConnection connection, InvoiceProcess invoiceProcess, boolean laatste) throws Exception
	{
		ProgramCallDocument pcml = new ProgramCallDocument(connection, PCML + "verwerk");
		pcml.setValue("VERWERK.Gebruiksgroep", invoiceProcess.getGebruiksgroep());
		pcml.setValue("VERWERK.Conceptnummer", String.valueOf(invoiceProcess.getConceptfactuurnummer()));
		// The flag is passed as "J" or "N", and the concept and run numbers go in as text.
		pcml.setValue("VERWERK.Laatste", laatste ? "J" : "N");
		pcml.setValue("VERWERK.Runnummer", String.valueOf(invoiceProcess.getRunnummer()));
		pcml.callProgram("VERWERK");
		if (!isBlank(pcml.getValue("VERWERK.ReturnCode")))
			throw new Exception(((String) pcml.getValue("VERWERK.Melding")).trim());
		// Invoice and run numbers are parsed as long, so a blank or non-numeric output throws
		// NumberFormatException. The run number returned by the program replaces the one sent in,
		// and the same process object is changed and returned.
		invoiceProcess.setDefinitieffactuurnummer(Long.parseLong(((String) pcml.getValue("VERWERK.Factuurnummer")).trim()));
		invoiceProcess.setRunnummer(Long.parseLong(((String) pcml.getValue("VERWERK.Runnummer")).trim()));
		invoiceProcess.setVolgnr(((String) pcml.getValue("VERWERK.Volgnr")).trim());
		invoiceProcess.setTransnr(((String) pcml.getValue("VERWERK.Transnr")).trim());
		return invoiceProcess;
	}

	public static DCGegevensBean getDCGegevens(Factuur factuur) throws Exception
	{
		// Both public overloads ask for ordinary shipping data ("N"); only
		// getDCGegevensEfacturatie passes "J".
		return getDCGegevens(factuur.getAdmAdministratieNummer(), factuur.getFktStamkode(), factuur.getFktDebiteurnummer(), "N");
	}

	public static DCGegevensBean getDCGegevens(HistorieFactuurkop historieFactuurkop) throws Exception
	{
		return getDCGegevens(historieFactuurkop.getAdmAdministratieNummer(), historieFactuurkop.getHstFStamkode(), historieFactuurkop.getHstFDebiteurnummer(), "N");
	}

	/**
	 * De verzendgegevens voor e-facturatie (methode P) van de debiteur van de factuur.
	 */
	public static DCGegevensBean getDCGegevensEfacturatie(String administratie, Factuur factuur) throws Exception
	{
		return getDCGegevens(administratie, factuur.getFktStamkode(), factuur.getFktDebiteurnummer(), "J");
	}

	private static DCGegevensBean getDCGegevens(String administratie, String stamcode, String relatienummer, String efacturatie) throws Exception
	{
		// Each lookup makes a new adapter on the connection from BillingConnectionHelper, not on a
		// connection from the caller.
		Dcale1Adapter api = new Dcale1Adapter(BillingConnectionHelper.getAS400Connection());
		api.setE1ADM(administratie);
		api.setE1STK(stamcode);
		// The relation number is trimmed both for the program and in the bean, while the stamcode
		// is used as given.
		api.setE1REL(relatienummer.trim());
		api.setE1EFAC(efacturatie);
		api.invoke();
		if (!isBlank(api.getReturnCode()))
			throw new Exception("Geen verzendgegevens voor relatie " + stamcode + relatienummer.trim() + " in administratie " + administratie);
		DCGegevensBean bean = new DCGegevensBean();
		// The send code is derived by PackageSpecficHelper from the whole adapter, and the other
		// fields are copied one to one.
		bean.setCodeVerzenden(PackageSpecficHelper.getCodeVerzenden(api));
		bean.setFactuurAfdrukken(api.getE1AFDR());
		bean.setMethodeVersturen(api.getE1MVER());
		bean.setStamcode(stamcode);
		bean.setRelatienummer(relatienummer.trim());
		bean.setNaam(api.getE1NAAM());
		bean.setAdres(api.getE1ADRS());
		bean.setPostcode(api.getE1PCOD());
		bean.setPlaats(api.getE1PLTS());
		return bean;
	}

	public static String getRelatieIBAN(AS400 as400, String administratieCode, String stamcode, String relatienummer) throws Exception
	{
		// The IBAN is read from an FMS Relation built from the stamcode and relation number.
		return new Relation(as400, stamcode, relatienummer).getIBAN();
	}

	public static ToerekeningBean getBTWToerekening(Factuur factuur, AS400 as400, String administratieCode, String gebruiksgroepBoekjaar, BTWGegevens btwGegevens) throws Exception
	{
		ToerekeningBean bean = new ToerekeningBean();
		bean.setToerekening(btwGegevens.getBTWToerekening().trim());
		bean.setGrondslag(btwGegevens.getBTWGrondslag());
		bean.setBTWBedrag(btwGegevens.getBTWBedrag());
		// The allocation is trimmed first, because PackageSpecficHelper fills the remaining fields
		// using that value together with the administration and user group year.
		PackageSpecficHelper.setOverigeToerekeningVelden(bean, administratieCode, gebruiksgroepBoekjaar, bean.getToerekening());
		return bean;
	}

	private static boolean isBlank(Object value)
	{
		// Uses toString, so it works for any value type that PCML returns; whitespace-only counts
		// as blank.
		return value == null || value.toString().trim().length() == 0;
	}
}
