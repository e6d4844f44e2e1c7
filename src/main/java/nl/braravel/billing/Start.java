package nl.braravel.billing;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

import nl.braravel.billing.util.InvoiceProcessController;
import nl.quarara.spoolfilemanager.db.ApplicationDBManager;

/**
 * Start van het programma: beide versieservices in Jetty op localhost, de database van de
 * spoolfilemanager bijwerken en de poller van de factuurverwerking starten.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Server server = startServer(port);
		new ApplicationDBManager().start();
		new InvoiceProcessController().checkForInvoicesToProcess();
		System.out.println("Gestart op http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
		server.join();
	}

	/**
	 * Port 0 takes a free port; the chosen one is on the server's connector.
	 */
	public static Server startServer(int port) throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		connector.setPort(port);
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(nl.braravel.billing.servlet.ServiceServlet.class, "/billing/service");
		context.addServlet(nl.quarara.spoolfilemanager.session.ServiceServlet.class, "/spoolfilemanager/service");
		server.setHandler(context);
		server.start();
		return server;
	}
}
