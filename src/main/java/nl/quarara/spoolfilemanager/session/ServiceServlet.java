/*
 * Replies to HTTP GET with a fixed version string labelled as XML; doGet passes the request to a
 * private handler that writes the string as the body and rethrows any failure as a
 * ServletException.
 */
package nl.quarara.spoolfilemanager.session;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceServlet extends HttpServlet {
	private static final long serialVersionUID = 1864830500662297222L;

	/**
	 * Only GET is overridden, so other HTTP methods get HttpServlet's default responses.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response, "GET");
	}
	
	// Answers every request with the service version string.
	private void handleRequest(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
		try {
			// The content type is set before anything is written, since it has no effect once the
			// response is committed.
			response.setContentType("text/xml");
			response.getOutputStream().print("2021.01.002");
		} catch (Exception e) {
			throw new ServletException(e);
		}		
	}	
	
	
}
