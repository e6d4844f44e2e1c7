package example;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.servlet.ESPSessionContext;

/** Log in as DEMO; the session's libraries, usage group, administration and level. */
public class SessionExample {

	public static void run() throws Exception {
		FAKSessionBean session = login();
		System.out.println("Logged in as " + session.getGebruikersCode() + " on " + session.getSystem() + ", FAK version " + session.getFAKVersion());
		System.out.println("Libraries: program " + session.getProgramLibrary() + ", general data " + session.getGeneralDataLibrary()
				+ ", billing data " + session.getBillingDataLibrary() + " (environment " + session.getDataOmgeving() + ")");
		System.out.println("Usage group " + session.getGebruiksgroepCode() + ", year " + session.getGebruiksgroepBoekjaar()
				+ ", administration " + session.getAdministratieCode() + ", level " + session.getNiveau());
	}

	/** The host's login of the web user DEMO; the session is kept in the ESP session. */
	static FAKSessionBean login() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		return BillingConnectionHelper.getOrCreateFAKSessionBean();
	}
}
