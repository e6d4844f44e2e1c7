/*
 * Runs invoice processing end to end. It removes old process rows of concepts 1 and 2, submits
 * both concepts, starts the poller and polls the process rows until all are done. It then prints
 * each booked history invoice's archive path and PDF size, recreates the first archive and waits
 * again. The poller is cancelled in finally, so a timeout or failure still stops it.
 */
package example;

import java.util.ArrayList;
import java.util.Arrays;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.util.InvoiceProcessController;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;
import nl.quarara.jsql.QueryFactory;

/**
 * Submit concept invoices 1 and 2, let the poller book them and archive their PDFs
 * (status 100), then re-create the archive of the first and let the poller rebuild it.
 */
public class ProcessingExample {

	public static void run() throws Exception {
		SessionExample.login();
		Manager<Factuur> concepts = new Manager<Factuur>(Factuur.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase());
		for (InvoiceProcess p : processes()) {
			// Deleting earlier rows for these concepts keeps waitUntilProcessed from waiting on or
			// reporting a previous run.
			if (p.getConceptfactuurnummer() <= 2) p.delete();
		}
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concepts.findByPrimaryKey("000000001"), concepts.findByPrimaryKey("000000002")),
				"31-03-2016", "2016", "03", "DEMO", false);
		System.out.println("Submitted concept invoices 1 and 2; the poller runs every 5 seconds");
		new InvoiceProcessController().checkForInvoicesToProcess();
		try {
			waitUntilProcessed();
			HistorieFactuurkop first = null;
			for (InvoiceProcess p : processes()) {
				HistorieFactuurkop h = (HistorieFactuurkop) p.getObject();
				String folder = BillingPathHelper.getArchivePath(h.getAdmAdministratieNummer(), h.getHstFGebruiksgroepAtr(), h.getHstFBoekjaar())
						+ "/" + HistorischeFactuurHelper.getFactuurArchiefNaam(null, h, "");
				System.out.println("Concept " + p.getConceptfactuurnummer() + " -> invoice " + h.getHstFNummer() + ", PDF "
						+ folder + "/" + HistorischeFactuurHelper.getFactuurArchiefNaam(null, h, ".pdf") + " (" + HistorischeFactuurHelper.getPDFFromArchive(h).length + " bytes)");
				// The first process in collection order is the one whose archive is recreated.
				if (first == null) first = h;
			}
			InvoiceProcessController.reCreateInvoiceArchive(first, "0", "0", "A", "J");
			System.out.println("Re-created the archive of invoice " + first.getHstFNummer() + ": PDF in archive now " + HistorischeFactuurHelper.getPDFFromArchive(first));
			waitUntilProcessed();
			System.out.println("Archive of invoice " + first.getHstFNummer() + " rebuilt: " + HistorischeFactuurHelper.getPDFFromArchive(first).length + " bytes");
		} finally {
			// cancel(false) asks the poller to stop without interrupting a pass that is running.
			InvoiceProcessController.getProcessingInvoices().cancel(false);
		}
	}

	static ArrayList<InvoiceProcess> processes() throws Exception {
		return InvoiceProcessManagerFactory.getInstance(DBData.getDefaultDBData("billing")).getCollection(QueryFactory.create());
	}

	static void waitUntilProcessed() throws Exception {
		// At most 60 rounds with a one-second sleep between them, so about a minute before giving
		// up.
		for (int second = 0; second < 60; second++) {
			StringBuilder states = new StringBuilder();
			boolean done = true;
			for (InvoiceProcess p : processes()) {
				states.append(" ").append(p.getConceptfactuurnummer()).append(":").append(p.getStatus()).append(p.getError() ? " (error)" : "");
				// A process counts as done at status 100 or with its error flag set, so failed
				// ones end the wait too; an empty list is done at once.
				done &= p.getStatus() == 100 || p.getError();
			}
			if (done) {
				System.out.println("Status:" + states);
				return;
			}
			Thread.sleep(1000);
		}
		throw new Exception("Not processed within a minute");
	}
}
