package nl.braravel.fak.helpers;

import com.ibm.as400.data.PcmlException;

import nl.braravel.billing.as400.DGebruiksGroepDtaara;
import nl.braravel.billing.as400.GebruiksGroepDtaara;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.StringBufferHelper;
import nl.braravel.fak.api.as400.adapter.Dcale1Adapter;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.FISBTW;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWPK;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;

public class PackageSpecficHelper
{

	/**
	 * The buffer starts as blanks at the data area's length, and StringBuffer.replace(start, end)
	 * covers start up to but not including end. Each value must be exactly as wide as its range,
	 * because replace inserts rather than overwrites, so a wider or narrower value shifts every
	 * later field. For example, fieldYear must be 4 characters for 45–49 and fieldPeriod 2 for
	 * 49–51.
	 */
	public static void setVerwerkingDataArea(String fieldDate, String fieldYear, String fieldPeriod, String fieldGebrID) throws Exception
	{
		FAKSessionBean sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
	
		GebruiksGroepDtaara dataAreaVerwerking = new GebruiksGroepDtaara(BillingConnectionHelper.getAS400Connection(), sessionBean.getBillingDataLibrary());
		
		StringBuffer areaString = StringBufferHelper.getNewStringBufferInitWithBlanks(dataAreaVerwerking.getLength());
				
		// The formatted date fills the 7 positions 38 to 44.
		areaString.replace(38,45,Formathelper.getDateDBFormatted(fieldDate));// 38-45
		areaString.replace(45,49,fieldYear); // 45-49
		areaString.replace(49,51,fieldPeriod);// 49-51

		//golbal Billingnummer
		areaString.replace(64,65,"J"); //64-65
		// Position 64 is set to J and position 65 to N.
		areaString.replace(65,66,"N"); //65-66
		// The session values are forced to 3, 5, 3 and 10 characters so the fixed layout holds;
		// the data environment is written twice, at 66 and at 74.
		areaString.replace(66,69,StringBufferHelper.getStringWithSpecificSize(sessionBean.getDataOmgeving(), 3)); //66-69
		areaString.replace(69,74,StringBufferHelper.getStringWithSpecificSize(sessionBean.getAdministratieCode(), 5)); //69-74
		areaString.replace(74,77,StringBufferHelper.getStringWithSpecificSize(sessionBean.getDataOmgeving(), 3)); //74-77
		areaString.replace(77,87,StringBufferHelper.getStringWithSpecificSize(sessionBean.getGebruiksgroepCode(), 10)); //77-87
		// The year is repeated at 87–91. Positions 91–95 and 105–107 stay blank.
		areaString.replace(87,91,fieldYear); //87-91
		areaString.replace(96,105,sessionBean.getFAKVersion()); //96-105
		
		//Controle over gebruiksgroep
		areaString.replace(108,109,"N"); //108-109 Nieuwe boekingen
		areaString.replace(109,110,"N"); //109-110  Bestaande boekingen
		
		// Only this session variant writes a GebrID, and it must be 5 characters for 110–115.
		areaString.replace(110,115,fieldGebrID); //110-115
		
		// The whole buffer is written in one call, so any position not set above, such as 0–37 or
		// 51–63, is stored as blanks.
		dataAreaVerwerking.setValue(areaString.toString());

	
	}

	/**
	 * Uses the same layout as the session variant, but takes its values from the invoice process
	 * and names the data area after its gebruiksgroep. It writes no GebrID into this area. Instead
	 * it updates a second data area.
	 */
	public static void setVerwerkingDataArea(BillingConnection billingConnection,InvoiceProcess invoiceProcess) throws Exception
	{
		GebruiksGroepDtaara dataAreaVerwerking = new GebruiksGroepDtaara(billingConnection, invoiceProcess.getDataBibliotheek(), invoiceProcess.getGebruiksgroep());
		StringBuffer areaString = StringBufferHelper.getNewStringBufferInitWithBlanks(dataAreaVerwerking.getLength());

		// The invoice date is not reformatted here, so it must already be the 7 characters that
		// fit 38–45.
		areaString.replace(38,45,invoiceProcess.getFactuurDatum()); //38-45
		areaString.replace(45,49,invoiceProcess.getBoekjaar()); //45-49
		areaString.replace(49,51,invoiceProcess.getPeriode()); //49-51
		
		
		//golbal Billingnummer
		areaString.replace(64,65,"J"); //64-65
		areaString.replace(65,66,"N"); //65-66
		areaString.replace(66,69,StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getDataOmgeving(), 3)); //66-69
		areaString.replace(69,74,StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getAdministratie(), 5)); //69-74
		areaString.replace(74,77,StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getDataOmgeving(), 3)); //74-77
		areaString.replace(77,87,StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getGebruiksgroep(), 10)); //77-87
		areaString.replace(87,91,invoiceProcess.getBoekjaar()); //87-91
		areaString.replace(96,105,invoiceProcess.getFAKVersie()); //96-105
		
		//Controle over gebruiksgroep
		areaString.replace(108,109,"N"); //108-109 Nieuwe boekingen
		areaString.replace(109,110,"N"); //109-110  Bestaande boekingen

		dataAreaVerwerking.setValue(areaString.toString());
		
		//*******Dataarea informatie ***
		//Naam van de tweede dataarea: gebruiksgroep met eerste teken vervangen door "D"
		String secondDataareaString = "D" + invoiceProcess.getGebruiksgroep().substring(1, invoiceProcess.getGebruiksgroep().length());
		
		// For example, a gebruiksgroep of "GRP01" gives "DRP01". An empty gebruiksgroep makes
		// substring(1, 0) throw StringIndexOutOfBoundsException.
		DGebruiksGroepDtaara dGebrGrpdataAreaInput = new DGebruiksGroepDtaara(billingConnection, invoiceProcess.getDataBibliotheek(), secondDataareaString);
				
		StringBuffer dGebrGrpBuffer = StringBufferHelper.getNewStringBufferInitWithBlanks(dGebrGrpdataAreaInput.getLength());
		
		// The current value is read before the area is overwritten, because the new buffer is all
		// blanks and only its first character is kept. An empty current value would throw here.
		String codeAfgezet = dGebrGrpdataAreaInput.getValue().substring(0, 1);
		//GebrID
		dGebrGrpBuffer.replace(10,20,invoiceProcess.getGebrID());
		//Eerste teken van de huidige waarde behouden
		dGebrGrpBuffer.replace(0,1,codeAfgezet);
		
		// After this write only position 0 and the GebrID at 10–20 are non-blank.
		dGebrGrpdataAreaInput.setValue(dGebrGrpBuffer.toString());
	}
	
	/**
	 * Always returns true, with no condition.
	 */
	public static boolean showCregel()
	{
	   return true;
	}

	public static void setOverigeToerekeningVelden(ToerekeningBean bean,String administratie,String boekjaar,String toerekeningsCode) throws Exception
	{
	  
	  // A null or blank code leaves the bean unchanged.
	  if (toerekeningsCode != null && toerekeningsCode.trim().length() > 0)
	  {
		  //Lees BTW-gegevens van de toerekening
  		  FISBTWPK toerekeningkey = new FISBTWPK();
	
		  // Administratie and boekjaar must be numeric, or parseInt throws NumberFormatException.
		  // The vestiging part of the key is always 0.
		  toerekeningkey.setFISBedrijf(Integer.parseInt(administratie));
		  toerekeningkey.setFISVestiging(0);
		  toerekeningkey.setFISBoekjaar(Integer.parseInt(boekjaar));
		  toerekeningkey.setToerekening(toerekeningsCode);
		  FISBTW toerekening = FISBTWManagerFactory.getInstance().findByPrimaryKey(toerekeningkey);
		  
		  // The record found is used directly to fill the three VAT fields.
		  bean.setBTWPercentage(toerekening.getFISPercentageRekenen());
		  bean.setBTWBerekeningswijze(toerekening.getBerekeningswijze());
		  bean.setBTWVerrekeningswijze(toerekening.getVerrekeningswijze());
	  }
	}	
	
	public static String getSoortXML(String codeVerzenden)
	{
		String soortXML = "";

			if ("P0".equals(codeVerzenden))
				soortXML = "";
			else if ("X1".equals(codeVerzenden))
				soortXML ="S";
			else if ("X2".equals(codeVerzenden))
				soortXML ="I";
			else if ("X3".equals(codeVerzenden))
				soortXML ="U";
			else if ("P1".equals(codeVerzenden))
				soortXML = "S";
			else if ("P2".equals(codeVerzenden))
				soortXML ="I";
			else if ("P3".equals(codeVerzenden))
				soortXML ="U";
		
		return soortXML;
	}
	
	/**
	 * P0 gives P, X1–X3 give X and P1–P3 give B. Any other code gives an empty string.
	 */
	public static String getGegevenssoort(String codeVerzenden)
	{
		String gegevensSoort = "";

		if ("P0".equals(codeVerzenden))
		{
			gegevensSoort = "P";
		}
		else if ("X1".equals(codeVerzenden))
		{
			gegevensSoort =  "X";
		}
		else if ("X2".equals(codeVerzenden))
		{
			gegevensSoort =  "X";
		}
		else if ("X3".equals(codeVerzenden))
		{
			gegevensSoort =  "X";
		}
		else if ("P1".equals(codeVerzenden))
		{
			gegevensSoort =  "B";
		}
		else if ("P2".equals(codeVerzenden))
		{
			gegevensSoort =  "B";
		}
		else if ("P3".equals(codeVerzenden))
		{
			gegevensSoort =  "B";
		}
		
		return gegevensSoort;

	}
	
	//E1ELDC: Elektronisch document (P, B of X)
	//E1SXML: Soort XML (S, I of U)
	public static String getCodeVerzenden(Dcale1Adapter api) throws PcmlException
	{
		String electronischDocument = api.getE1ELDC();
		String soortXML = api.getE1SXML();
		String codeVerzenden = "P0";

		if ("P".equals(electronischDocument))
		{
			codeVerzenden = "P0";
		}
		else if ("X".equals(electronischDocument))
		{
			if ("S".equals(soortXML))
				codeVerzenden = "X1";
			else if ("I".equals(soortXML))
				codeVerzenden = "X2";
			else if ("U".equals(soortXML))
				codeVerzenden = "X3";
		}
		else if ("B".equals(electronischDocument))
		{
			if ("S".equals(soortXML))
				codeVerzenden = "P1";
			else if ("I".equals(soortXML))
				codeVerzenden = "P2";
			else if ("U".equals(soortXML))
				codeVerzenden = "P3";
		}
		
		return codeVerzenden;

	}

	public static String getCodeVerzendenNaAPI(String codeVerzendenAPI)
	{
		String codeVerzenden = "";
		
			// Single-letter API codes: P gives P0, C/B/D give P1/P2/P3 and S/I/U give X1/X2/X3.
			// Any other letter gives an empty string.
			if ("P".equals(codeVerzendenAPI))
				codeVerzenden = "P0";
			else if ("C".equals(codeVerzendenAPI))
				codeVerzenden = "P1";
			else if ("B".equals(codeVerzendenAPI))
				codeVerzenden = "P2";
			else if ("D".equals(codeVerzendenAPI))
				codeVerzenden = "P3";
			else if ("S".equals(codeVerzendenAPI))
				codeVerzenden = "X1";
			else if ("I".equals(codeVerzendenAPI))
				codeVerzenden = "X2";
			else if ("U".equals(codeVerzendenAPI))
				codeVerzenden = "X3";
		

		return codeVerzenden;
	}
	
	public static String getSoortXMLvoorAPI(String codeVerzendenDC) throws PcmlException
	{
		String soortXMLAPI = "";
			// Gives the same results as getSoortXML for every code.
			if ("P0".equals(codeVerzendenDC))
				soortXMLAPI = "";
			else if ("X1".equals(codeVerzendenDC))
				soortXMLAPI = "S";
			else if ("P1".equals(codeVerzendenDC))
				soortXMLAPI = "S";
			else if ("P2".equals(codeVerzendenDC))
				soortXMLAPI = "I";
			else if ("X2".equals(codeVerzendenDC))
				soortXMLAPI = "I";
			else if ("P3".equals(codeVerzendenDC))
				soortXMLAPI = "U";
			else if ("X3".equals(codeVerzendenDC))
				soortXMLAPI = "U";
		
		
		return soortXMLAPI;
	}
	

	public static String getElectronischDocumentvoorAPI(String codeVerzendenDC) throws PcmlException
	{
		String electronischDocument = "";
			// Gives the same results as getGegevenssoort for every code.
			if ("P0".equals(codeVerzendenDC))
				electronischDocument = "P";
			else if ("X1".equals(codeVerzendenDC))
				electronischDocument = "X";
			else if ("X2".equals(codeVerzendenDC))
				electronischDocument = "X";
			else if ("X3".equals(codeVerzendenDC))
				electronischDocument = "X";
			else if ("P1".equals(codeVerzendenDC))
				electronischDocument = "B";
			else if ("P2".equals(codeVerzendenDC))
				electronischDocument = "B";
			else if ("P3".equals(codeVerzendenDC))
				electronischDocument = "B";

		return electronischDocument;
	}

	
	public static String getDocId(HistorieFactuurkop historischeFactuur) throws Exception	
	{
		// Builds administration_kind_debtor_invoice. For example, administration "12", stamkode
		// "D", debtor " 345 " and invoice 678 give "12_DB_" plus 345 formatted with the nine-zero
		// pattern, then "_678". A stamkode other than D or C adds nothing, which leaves two
		// underscores in a row.
		StringBuffer documentidSb = new StringBuffer(historischeFactuur.getAdmAdministratieNummer().trim());
			
		documentidSb.append("_");
		
		//Factuur
		if (historischeFactuur.getHstFStamkode().trim().equalsIgnoreCase("D"))
		{
			documentidSb.append("DB");
		}
			//Creditfactuur
		else if (historischeFactuur.getHstFStamkode().trim().equalsIgnoreCase("C"))
		{
			documentidSb.append("CR");
		}
		
		//Debiteurnummer
		documentidSb.append("_");
		// The debtor number is trimmed and parsed as a long, so a non-numeric value throws
		// NumberFormatException.
		documentidSb.append(Formathelper.getFormattedNumber("000000000", Long.valueOf(historischeFactuur.getHstFDebiteurnummer().trim()).longValue()));
		
		//Faktuur nummer
		documentidSb.append("_");
		documentidSb.append(historischeFactuur.getHstFNummer());
		
		return documentidSb.toString();
		
	}
	
	public static String getBasisValuta()
	{
		// Always the constant "00".
		return "00";
	}

}
