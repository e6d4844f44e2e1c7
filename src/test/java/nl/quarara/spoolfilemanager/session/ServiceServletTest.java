/*
 * Requests /spoolfilemanager/service through the billing servlet test's get helper and expects
 * text/xml with version 2021.01.002.
 */
package nl.quarara.spoolfilemanager.session;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ServiceServletTest {

	@Test
	void versionService() throws Exception {
		assertEquals("text/xml 2021.01.002", nl.braravel.billing.servlet.ServiceServletTest.get("/spoolfilemanager/service"));
	}
}
