/*
 * Starts the program's web server on a free port, sends one GET to it, and stops the server again.
 * The test checks that the version service answers with an XML content type and the expected body.
 */
package nl.braravel.billing.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

import nl.braravel.billing.Start;

public class ServiceServletTest {

	/** Sends a GET to the started program's servlet; answers "content-type body". */
	public static String get(String path) throws Exception {
		// Port 0 lets the operating system pick a free port, which is read back from the first
		// connector at 393.
		Server server = Start.startServer(0);
		try {
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
			return con.getContentType() + " " + new String(con.getInputStream().readAllBytes());
		} finally {
			// The finally block stops the server even when the request fails, so later tests can
			// start their own.
			server.stop();
		}
	}

	@Test
	void versionService() throws Exception {
		// The answer is the content type, a space, and the body.
		assertEquals("text/xml 201601001", get("/billing/service"));
	}
}
