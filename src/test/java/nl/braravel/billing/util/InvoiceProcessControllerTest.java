/*
 * Exercises the invoice process controller against the demo database and archive.
 * startProcessingInvoices writes one InvoiceProcess row per concept invoice.
 * checkForInvoicesToProcess starts the poller, which moves rows through numbered states up to 100.
 * reCreateInvoiceArchive queues a booked history invoice again at 25. Helpers scan all process
 * rows to read a state back, and waitFor polls a condition for about 40 seconds. Each test starts
 * logged in with no process rows; afterwards the poller is cancelled and the test data added here
 * is removed, so tests don't see each other's rows.
 */
package nl.braravel.billing.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.InvoiceAttachmentsConnector;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.Attachment;

/** Submit, the poller's states, re-create an archive (the poller polls every 5 s). */
public class InvoiceProcessControllerTest {

	static Manager<InvoiceProcess> processes() {
		return InvoiceProcessManagerFactory.getInstance(DBData.getDefaultDBData("billing"));
	}

	/**
	 * A full scan that returns the first row for the concept number, or null when none exists.
	 */
	static InvoiceProcess process(long concept) throws Exception {
		for (InvoiceProcess p : processes().getCollection(QueryFactory.create()))
			if (p.getConceptfactuurnummer() == concept) return p;
		return null;
	}

	static int status(long concept) throws Exception {
		InvoiceProcess p = process(concept);
		// Gives -1 when there is no row and -2 when the error flag is set, whatever the stored
		// status; otherwise the status itself. For example, a row at status 0 with its error flag
		// set gives -2, as checked at 689 and 690.
		return p == null ? -1 : p.getError() ? -2 : p.getStatus();
	}

	static Factuur concept(String nummer) throws Exception {
		return new Manager<Factuur>(Factuur.class, BillingDBPersistenceManager.getVerzorgingsgebiedDataBase()).findByPrimaryKey(nummer);
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 80 tries 500 ms apart, about 40 seconds. The final call in the assertion makes a
		// timeout fail the test.
		for (int i = 0; i < 80 && !done.call(); i++) Thread.sleep(500);
		assertTrue(done.call());
	}

	@BeforeEach
	void clean() throws Exception {
		ESPSessionContext.setSessionAttribute("user", "DEMO");
		ESPSessionContext.setSessionAttribute("password", "DEMO");
		BillingConnectionHelper.getOrCreateFAKSessionBean();
		// Removing every row means process(n) only ever finds rows made by the running test.
		for (InvoiceProcess p : processes().getCollection(QueryFactory.create())) p.delete();
	}

	@AfterEach
	void stopPoller() {
		// cancel(false) lets a poll that is already running finish instead of interrupting it. The
		// null check covers tests that never start the poller.
		if (InvoiceProcessController.getProcessingInvoices() != null) InvoiceProcessController.getProcessingInvoices().cancel(false);
	}

	@Test
	void submit() throws Exception {
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concept("000000001"), concept("000000002")), "31-03-2016", "2016", "03", "DEMO", false);
		InvoiceProcess p1 = process(1), p2 = process(2);
		assertEquals(0, p1.getStatus());
		// Submit sequences follow the list order, and one batch shares a single submit timestamp.
		assertEquals(1, p1.getSubmitSequence());
		assertEquals(2, p2.getSubmitSequence());
		assertEquals(p1.getSubmitTimeStamp(), p2.getSubmitTimeStamp());
		// The date 31-03-2016 is stored in this form as 1160331.
		assertEquals("1160331", p1.getFactuurDatum());
		assertEquals("FKFBDEMO", p1.getDataBibliotheek());
		assertEquals("E", p2.getMethodeVersturen());
		// an existing row is only logged
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concept("000000002")), "01-04-2016", "2016", "04", "DEMO", false);
		// The second submit finds an existing row for concept 2 and leaves its date unchanged.
		assertEquals("1160331", process(2).getFactuurDatum());
	}

	@Test
	void processSubmittedInvoices() throws Exception {
		byte[] pdf = pdf(null);
		attach(1, "bijlage.pdf", pdf);
		attach(1, "geheim.pdf", pdf("eigenaar"));
		attach(1, "kapot.pdf", "geen pdf".getBytes());
		// Concept 1 gets a plain PDF, an owner-password PDF and bytes that are not a PDF. Sticky
		// attachment 7 is set for every usage group.
		sql("MERGE INTO BILLING.STICKYATTACHMENT KEY (INDEX) VALUES (7, 'voorwaarden.txt', X'41')", "UPDATE FKFBDEMO.GEBRUIKSGROEP SET GBRGRPSTICKYATTACHMENT=7");
		// submitted as 2, 1: processed in concept order
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concept("000000002"), concept("000000001")), "31-03-2016", "2016", "03", "DEMO", false);
		InvoiceProcess p1 = process(1);
		InvoiceProcessDataBean handled = p1.getInvoiceProcessDataBean();
		handled.setPrinted(true);
		handled.setSent(true);
		// Marking concept 1 as printed and sent is what lets the idle run at 664 remove its row,
		// while concept 2's row stays.
		p1.update(handled);
		new InvoiceProcessController().checkForInvoicesToProcess();
		waitFor(() -> status(1) == 100 && status(2) == 100);
		HistorieFactuurkop h1 = (HistorieFactuurkop) process(1).getObject(), h2 = (HistorieFactuurkop) process(2).getObject();
		// Final numbers are handed out in concept order even though the invoices were submitted as
		// 2, 1.
		assertTrue(process(1).getDefinitieffactuurnummer() < process(2).getDefinitieffactuurnummer());
		// booked with the processing data area the invoice's process filled
		assertEquals("1160331", h1.getHstFDatum());
		assertEquals("00001_DB_000001001_" + h1.getHstFNummer(), HistorischeFactuurHelper.getFactuurArchiefNaam(null, h1, ""));
		assertNull(process(1).getJobLog());
		// the valid PDF attachment is merged; the encrypted and unreadable ones are archived beside it
		try (PDDocument archived = Loader.loadPDF(HistorischeFactuurHelper.getPDFFromArchive(h1))) {
			// Two pages: the invoice plus the one-page bijlage.pdf merged into it.
			assertEquals(2, archived.getNumberOfPages());
		}
		List<String> names = new ArrayList<String>();
		for (Object a : HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(h1, false, false, false)) names.add(((Attachment) a).getFileName());
		assertEquals(Arrays.asList("geheim.pdf", "kapot.pdf", "voorwaarden.txt"), names);
		assertNotNull(HistorischeFactuurHelper.getPDFFromArchive(h2));
		// Concept 2 got no attachment of its own here, yet it is marked J.
		assertEquals("J", concept("000000002").getFktIndicatieBijlage());
		// one run, one report with both invoices, written by the batch's last invoice
		String report = new String(Filehelper.getBytesFromIFSFile(BillingConnectionHelper.getAS400Connection(),
				BillingPathHelper.getReportsPath("DEMO", "00001", "G0001") + "/verwerkingsverslag_" + process(1).getRunnummer() + ".txt"));
		assertTrue(report.contains(h1.getHstFNummer()) && report.contains(h2.getHstFNummer()), report);
		// first idle run: the handled row is removed, the one still to be mailed stays
		waitFor(() -> process(1) == null);
		assertNotNull(process(2));
	}

	@AfterEach
	void noStickyAttachment() throws Exception {
		sql("UPDATE FKFBDEMO.GEBRUIKSGROEP SET GBRGRPSTICKYATTACHMENT=0", "DELETE FROM BILLING.STICKYATTACHMENT WHERE INDEX=7",
				"DELETE FROM BILLING.INVOICEATTACHMENTS WHERE CONCEPTFACTUURNUMMER=90", "DELETE FROM FKFBDEMO.FACTUUR WHERE FKTCONCEPTNUMMER='000000003'");
	}

	static void sql(String... statements) throws Exception {
		// All statements run in order on one connection and statement, and both are closed
		// afterwards.
		try (Connection con = DBData.getDefaultDBData("billing").getConnection(); Statement st = con.createStatement()) {
			for (String sql : statements) st.execute(sql);
		}
	}

	@Test
	void errorHaltsTheInvoice() throws Exception {
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concept("000000002")), "31-03-2016", "2016", "03", "DEMO", false);
		InvoiceProcessDataBean bean = process(2).getInvoiceProcessDataBean();
		// Pointing the data library at FKFBDEMX makes processing of this row fail.
		bean.setDataBibliotheek("FKFBDEMX");
		process(2).update(bean);
		new InvoiceProcessController().checkForInvoicesToProcess();
		waitFor(() -> String.valueOf(process(2).getJobLog()).contains("is gestopt"));
		// status kept, error set, the message cut to its first 50 characters
		assertEquals(-2, status(2));
		assertEquals(0, process(2).getStatus());
		// The description holds the error message cut to 50 characters.
		assertEquals(50, process(2).getInvoiceProcessDataBean().getOmschrijving().length());
		String jobLog = process(2).getJobLog();
		// Six seconds is longer than the 5-second poll interval. An unchanged job log shows that a
		// row in error was not picked up again.
		Thread.sleep(6000);
		assertEquals(jobLog, process(2).getJobLog());

		// a failing login for a booked invoice keeps it at 25: it is not booked again
		InvoiceProcessController.reCreateInvoiceArchive(history100(), "0", "0", "P", "J");
		bean = process(90).getInvoiceProcessDataBean();
		bean.setDataBibliotheek("FKFBDEMX");
		process(90).update(bean);
		waitFor(() -> process(90).getError());
		// The failure leaves the row at 25, so the already booked invoice is not booked a second
		// time.
		assertEquals(25, process(90).getStatus());
	}

	@Test
	void failedRebuildAtArchivingHalts() throws Exception {
		// at 50 without a PDF in the archive, state 25 rebuilds it; a failure there is not completed
		InvoiceProcessController.reCreateInvoiceArchive(history100(), "0", "0", "P", "J");
		InvoiceProcessDataBean bean = process(90).getInvoiceProcessDataBean();
		bean.setStatus(50);
		bean.setPDFCreated(true);
		// Status 50 with PDFCreated set, but no PDF in the archive, sends the row back to 25 to
		// rebuild it.
		process(90).update(bean);
		attach(90, "ab", pdf(null));
		new InvoiceProcessController().checkForInvoicesToProcess();
		waitFor(() -> process(90).getError() || process(90).getStatus() == 100);
		// The rebuild fails, so the row ends with its error flag set at 25 rather than at 100.
		assertEquals(-2, status(90));
		assertEquals(25, process(90).getStatus());
	}

	@Test
	void interleavedBatchesKeepOneRunEach() throws Exception {
		// Adds a third concept invoice for the same administration and group, so the first batch
		// holds two invoices.
		sql("MERGE INTO FKFBDEMO.FACTUUR (FKTCONCEPTNUMMER, ADMADMINISTRATIENUMMER, FKTGEBRUIKSGROEP, FKTDATUM, FKTBOEKJAAR, FKTPERIODE, FKTSTAMKODE,"
				+ " FKTDEBITEURNUMMER, FKTREFERENTIEOMSCHR, FKTVALUTA, FKTMETHODEVERSTUURD, FKTCODEAFDRUKKEN) KEY (FKTCONCEPTNUMMER)"
				+ " VALUES ('000000003', '00001', 'G0001', '1160317', '2016', '03', 'D', '000001001', 'Derde', 'EUR', '', 'J')");
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concept("000000001"), concept("000000003")), "31-03-2016", "2016", "03", "DEMO", false);
		// The short sleep gives the second batch a different submit timestamp from the first.
		Thread.sleep(5);
		InvoiceProcessController.startProcessingInvoices(Arrays.asList(concept("000000002")), "31-03-2016", "2016", "03", "DEMO", false);
		new InvoiceProcessController().checkForInvoicesToProcess();
		waitFor(() -> status(1) == 100 && status(2) == 100 && status(3) == 100);
		// Invoices of one batch share a run number, and a batch submitted separately gets its own.
		assertEquals(process(1).getRunnummer(), process(3).getRunnummer());
		assertNotEquals(process(1).getRunnummer(), process(2).getRunnummer());
	}

	/**
	 * Loads history invoice 000000100 of administration 00001, used by the re-create tests.
	 */
	static HistorieFactuurkop history100() throws Exception {
		HistorieFactuurkopPK key = new HistorieFactuurkopPK();
		key.setAdmAdministratieNummer("00001");
		key.setHstFNummer("000000100");
		return HistorieFactuurkopManagerFactory.getInstance(BillingDBPersistenceManager.getVerzorgingsgebiedDataBase()).findByPrimaryKey(key);
	}

	@Test
	void reCreateInvoiceArchive() throws Exception {
		HistorieFactuurkop h = history100();
		String folder = BillingPathHelper.getArchivePath("00001", "G0001", "2016") + "/" + HistorischeFactuurHelper.getFactuurArchiefNaam(null, h, "");
		// Puts the invoice PDF and a voorwaarden.txt file into the archive folder, as a booked
		// invoice would have them.
		Filehelper.writeIFSFile(BillingConnectionHelper.getAS400Connection(), folder + "/" + HistorischeFactuurHelper.getFactuurArchiefNaam(null, h, ".pdf"), pdf(null));
		Filehelper.writeIFSFile(BillingConnectionHelper.getAS400Connection(), folder + "/voorwaarden.txt", "voorwaarden".getBytes());

		// attachments that can't be refreshed stop the re-create before the archive is removed
		attach(90, "voorwaarden.txt", "oud".getBytes());
		// A stored attachment with the same name as one in the archive makes the re-create throw.
		// The archive PDF is still there afterwards.
		assertThrows(Exception.class, () -> InvoiceProcessController.reCreateInvoiceArchive(h, "0", "0", "P", "J"));
		assertNotNull(HistorischeFactuurHelper.getPDFFromArchive(h));
		sql("DELETE FROM BILLING.INVOICEATTACHMENTS WHERE CONCEPTFACTUURNUMMER=90");

		InvoiceProcessController.reCreateInvoiceArchive(h, "0", "0", "P", "J");
		// A successful re-create removes the archived PDF, queues the invoice at 25, and turns the
		// archived text file into an attachment row.
		assertNull(HistorischeFactuurHelper.getPDFFromArchive(h));
		assertEquals(25, process(90).getStatus());
		assertEquals(Arrays.asList("voorwaarden.txt"), attachmentNames(90));

		new InvoiceProcessController().checkForInvoicesToProcess();
		waitFor(() -> status(90) == 100);
		assertNotNull(HistorischeFactuurHelper.getPDFFromArchive(h));
		assertTrue(HistorischeFactuurHelper.bevatBijlagen(h));
		// Once the invoice reaches 100 the archive holds a PDF and attachments again, and concept
		// 90's attachment rows are gone.
		assertTrue(attachmentNames(90).isEmpty());
	}

	/**
	 * Names of all attachment rows for one concept number, in the order the manager returns them.
	 */
	static List<String> attachmentNames(long concept) throws Exception {
		List<String> names = new ArrayList<String>();
		for (InvoiceAttachments a : new Manager<InvoiceAttachments>(InvoiceAttachments.class, DBData.getDefaultDBData("billing")).getCollection(QueryFactory.create()))
			if (a.getConceptfactuurnummer() == concept) names.add(a.getName());
		return names;
	}

	static void attach(long concept, String name, byte[] data) throws Exception {
		InvoiceAttachmentsDataBean bean = new InvoiceAttachmentsDataBean();
		bean.setConceptfactuurnummer(concept);
		bean.setName(name);
		// Every attachment gets the same path; tests tell them apart only by concept number and
		// name.
		bean.setPath("/billing/attachments");
		bean.setAttachment(data);
		InvoiceAttachmentsConnector.getInstance().create(bean);
	}

	/** A one-page PDF, encrypted when an owner password is given. */
	static byte[] pdf(String ownerPassword) throws Exception {
		// The user password is empty, so the encrypted PDF opens without one, but it still carries
		// an owner password.
		try (PDDocument doc = new PDDocument()) {
			doc.addPage(new PDPage());
			if (ownerPassword != null) doc.protect(new StandardProtectionPolicy(ownerPassword, "", new AccessPermission()));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			doc.save(out);
			return out.toByteArray();
		}
	}
}
