/*
 * Answers HTTP GET requests with a fixed version string as the response body, marked as text/xml.
 */
package nl.braravel.billing.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceServlet extends HttpServlet {

private static final long serialVersionUID = 3504694313254688613L;

@Override
protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    handleRequest(request, response, "GET");
}

private void handleRequest(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
    try {
        response.setContentType("text/xml");
        // This is the same literal that BillingSessionBean.checkFakVersion compares against the
        // version read from the program library, so the two must change together.
        response.getOutputStream().print("201601001");
    } catch (Exception e) {
        // Any failure while writing, including an IOException from the output stream, reaches the
        // container wrapped as a ServletException.
        throw new ServletException(e);
    }
}

}
