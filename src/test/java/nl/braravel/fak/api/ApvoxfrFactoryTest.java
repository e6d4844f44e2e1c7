/*
 * Calls the Apvoxfr API of a DEMO session twice on one instance: concept 90 gives an empty return
 * code and history number 000000100, then concept 89 gives code N and an empty number. ApvoxfrBean
 * takes the API's output at construction, so two beans taken from the same state are equal and one
 * taken after the second call differs.
 */
package nl.braravel.fak.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.api.bean.ApvoxfrBean;
import nl.quarara.esp.servlet.ESPSessionContext;

/** The demo data's history invoice 000000100 of administration 00001 was booked from concept 90. */
class ApvoxfrFactoryTest
{
	@Test
	void answersTheHistoryNumberOfAnOriginalConceptNumber() throws Exception
	{
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		BillingConnectionHelper.getOrCreateFAKSessionBean();

		Apvoxfr api = new ApvoxfrFactory().getInstance();
		api.setAdmAdministratieNummer("00001");
		api.setHstFOorsprConceptnr("90");
		api.invoke();
		assertEquals("", api.getReturnCode());
		assertEquals("000000100", api.getHstFNummer());
		ApvoxfrBean bean = new ApvoxfrBean(api);
		assertEquals("000000100", bean.getHstFNummer());
		assertEquals(bean, new ApvoxfrBean(api));

		api.setHstFOorsprConceptnr("89");
		api.invoke();
		assertEquals("N", api.getReturnCode());
		assertEquals("", api.getHstFNummer());
		assertNotEquals(bean, new ApvoxfrBean(api));
	}
}
