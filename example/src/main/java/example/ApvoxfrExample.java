package example;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.api.Apvoxfr;
import nl.braravel.fak.api.ApvoxfrFactory;
import nl.braravel.fak.api.bean.ApvoxfrBean;
import nl.quarara.esp.servlet.ESPSessionContext;

/**
 * The APVOXFR call answers the history invoice number of an original concept number
 * (administration 00001: concept 90 of the demo data, and concepts 1 and 2 once booked).
 */
public class ApvoxfrExample
{
	public static void run() throws Exception
	{
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		BillingConnectionHelper.getOrCreateFAKSessionBean();
		Apvoxfr api = new ApvoxfrFactory().getInstance();
		for (String concept : new String[] { "90", "1", "2" }) {
			api.setAdmAdministratieNummer("00001");
			api.setHstFOorsprConceptnr(concept);
			api.invoke();
			ApvoxfrBean bean = new ApvoxfrBean(api);
			System.out.println("APVOXFR concept " + concept + ": returncode '" + api.getReturnCode() + "', historische factuur '" + bean.getHstFNummer() + "'");
		}
	}
}
