/*
 * Runs invoice processing on a timer: each tick loads the invoice processes below status 100,
 * orders them into submission groups and moves each through status 0 (booking), 25 (building or
 * fetching the PDF), 50 (archiving) and 100 (done). Invoices that share a submit timestamp form
 * one run. They share a connection from a static map, and instance fields carry the run, batch,
 * sequence and transaction numbers from one invoice to the next, so they must run in submit order
 * with the last of each group flagged. When there is no open work, finished records are pruned in
 * batches. Static entry points create or reset the records the timer picks up.
 */
package nl.braravel.billing.util;

import com.ibm.as400.access.IFSFile;
import com.ibm.as400.data.PcmlException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.DataTruncation;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.InvoiceAttachmentsConnector;
import nl.braravel.billing.connectors.InvoiceProcessConnector;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.InvoiceAttachmentsHelper;
import nl.braravel.billing.dbhelpers.InvoiceProcessHelper;
import nl.braravel.billing.dbhelpers.StickyAttachmentHelper;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.BillingXMLHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.ReportHelper;
import nl.braravel.dbdata.FAKDBData;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.api.as400.adapter.UpjauprAdapter;
import nl.braravel.fak.api.as400.adapter.UpjbuprAdapter;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.session.FAKProcessBean;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.braravel.fak.verzorgingsgebied.db.VerwerkingsverslagBoekingManagerFactory;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.Attachment;
import nl.quarara.suite.beans.DatabaseConnectionSettings;
import nl.quarara.suite.beans.Settings;
import nl.quarara.util.Scrambler;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class InvoiceProcessController implements Serializable {

    /**
     * Connections keyed by submit time in milliseconds, one per submission group. The map is
     * static, so every instance shares it. Entries are added by getConnectionForRun and removed
     * only when the last invoice of a group reaches status 100.
     */
    private static HashMap connections = new HashMap();
    /**
     * Run number of the group handled last. verwerkFactuurInFinancieelSysteem copies this and the
     * three numbers below into each following invoice with the same submit time, and overwrites
     * them after each booking.
     */
    private long lastActiefRunnr = 0;
    /**
     * Submit time of the invoice booked last. A different submit time marks the start of a new
     * run.
     */
    private long lastSubmitTime = 0;
    private String lastBatchNr = "";
    private String lastTransNr = "";
    private String lastVolgNr = "";
    /**
     * Time the last cleanup period started, compared in whole days. It stays null until the first
     * tick that finds no open processes.
     */
    private Date dateCleanUpProcesses;
    /**
     * Stays true while cleanup batches come back full (100 records), so each later idle tick
     * removes another batch until one returns fewer.
     */
    boolean needToCleanUp = false;

    // For Scheduling
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Set false at the start of each tick and true once processInvoice enters its loop, so it
     * shows whether the current or last tick handled an invoice.
     */
    private boolean processingActive;
    /**
     * Handle of the scheduled polling task. It is static, so a later call of
     * checkForInvoicesToProcess on any instance replaces it.
     */
    private static ScheduledFuture<?> processingInvoices;
    /**
     * Polling interval in seconds. It starts at 5 until the configuration is read, before polling
     * is scheduled.
     */
    private int processInterval = 5;
    /**
     * Read from configuration at each tick. When true, PDF attachments are merged into the
     * generated invoice PDF in state 25.
     */
    private boolean mergePDFs;
    /**
     * Created lazily by getDBData and then reused for the life of the instance.
     */
    private DBData dbData;

    /**
     * Schedules the polling task and returns at once; the work happens on the scheduler thread.
     * Calling it again schedules a second task.
     */
    public void checkForInvoicesToProcess() throws Exception {

        // Each tick rereads the interval and merge setting, then either processes open invoices
        // or, when none exist, may prune finished records.
        Runnable task = new Runnable() {
            public void run() {

                // Every exception is caught inside run, because an exception escaping a
                // scheduleAtFixedRate task would cancel all later executions.
                try {
                    processingActive = false;

                    // Only updates the field; the running schedule keeps the rate it was created
                    // with.
                    processInterval = ApplicationConfiguration.getInstance().getProcessInterval();
                    mergePDFs = ApplicationConfiguration.getInstance().getMergePDFFilesAtProcessing();

                    DatabaseConnectionSettings dbcSettings = getDataBaseConnectionSettings();
                    // Missing database settings skip the tick without an error, and the next tick
                    // tries again.
                    if (dbcSettings == null) {
                        return;
                    }

                    try {
                        // Open processes are those below status 100, including ones halted with
                        // the error flag, which processInvoice then leaves alone.
                        ArrayList processes = (ArrayList) InvoiceProcessManagerFactory.getInstance(getDBData(dbcSettings)).getCollection(QueryFactory.create("status<100"));

                        if (processes != null && processes.size() > 0) {
                            // Collections.sort is stable, so after both sorts the list is ordered
                            // by submit time, and within one batch by concept invoice number. The
                            // second sort decides the final order, so each batch stays together.
                            sorteerOpConceptfactuurnummer(processes);
                            sorteerOpSubmitTime(processes);

                            // Nu in de juiste volgorde zorgen dat de factuur wordt verwerkt
                            boolean laatste;
                            InvoiceProcess invoiceProcess = null;
                            // laatste marks the last invoice of a submission group. Example:
                            // submit times T1, T1, T2 give false, true, true, because the second
                            // T1 is followed by T2 and T2 ends the list.
                            for (int i = 0; i < processes.size(); i++) {
                                laatste = false;

                                invoiceProcess = (InvoiceProcess) processes.get(i);

                                if ((i + 1) < processes.size()) {
                                    InvoiceProcess nextInvoiceProcess = (InvoiceProcess) processes.get(i + 1);
                                    if (!nextInvoiceProcess.getSubmitTimeStamp().equals(invoiceProcess.getSubmitTimeStamp())) {
                                        laatste = true;
                                    }
                                } else {
                                    laatste = true;
                                }
                                // Runs this invoice to status 100 or to a halt before the next one
                                // starts. An exception thrown out of it skips the rest of the list
                                // until the next tick.
                                processInvoice(invoiceProcess, laatste);
                            }
                        } else {
                            // The first idle tick always starts a cleanup; after that, a new one
                            // starts only when more than 30 whole days have passed. Example: 31.5
                            // days in milliseconds divide down to 31, which exceeds 30.
                            if (dateCleanUpProcesses == null) {
                                dateCleanUpProcesses = new Date();
                                needToCleanUp = true;
                            } else {
                                Date today = new Date();
                                // Converts milliseconds to whole days, rounded down by long
                                // division.
                                long diff = (today.getTime() - dateCleanUpProcesses.getTime()) / 1000 / 60 / 60 / 24;
                                if (diff > 30) {
                                    needToCleanUp = true;
                                    dateCleanUpProcesses = new Date();
                                }
                            }


                            if (needToCleanUp) {
                                // Together the NOT filters hold back every processed record still
                                // waiting to be printed (method D or factuurAfdrukken J) or sent
                                // (methods E, A, D or P with sent false), so only fully delivered
                                // records qualify.
                                String printFilter = "NOT((methodeVersturen='D' OR factuurAfdrukken='J') AND printed=false)";
                                String mailFilter = "NOT(methodeVersturen='E' AND sent=false)";
                                String anachronFilter = "NOT((methodeVersturen='A' OR methodeVersturen='D') AND sent=false)";
                                String peppolFilter = "NOT((methodeVersturen='P' OR methodeVersturen='D') AND sent=false)";
                                String filter = mailFilter + " AND " + printFilter + " AND " + anachronFilter + " AND " + peppolFilter;
                                // Only processed records qualify. At most 100 are fetched per
                                // pass, ordered by factuurDatum.
                                String filter2 = "status=100";

                                // Periodically (every 30 days) remove processed invoices that are no longer waiting to be printed or sent.
                                ArrayList processes100 = (ArrayList) InvoiceProcessManagerFactory.getInstance(getDBData(dbcSettings)).getCollection(
                                        QueryFactory.create(
                                        filter + "AND " + filter2, "factuurDatum", 100));
                                if (processes100 != null) {
                                    // A short batch means nothing is left, so cleanup ends. A full
                                    // batch of 100 keeps the flag set, and the next idle tick
                                    // removes the next batch.
                                    if (processes100.size() < 100) {
                                        needToCleanUp = false;
                                    }

                                    InvoiceProcess invoiceProcess = null;
                                    for (int i = 0; i < processes100.size(); i++) {
                                        invoiceProcess = (InvoiceProcess) processes100.get(i);
                                        // A failure here throws to the catch below and the rest of
                                        // the batch waits. If the batch was short, the flag is
                                        // already cleared, so the rest waits for the next 30-day
                                        // cleanup.
                                        InvoiceProcessHelper.removeInvoiceProcess(invoiceProcess);

                                    }
                                } else {
                                    needToCleanUp = false;
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        };
        // run the task on the processInterval time
        processInterval = ApplicationConfiguration.getInstance().getProcessInterval();
        // The interval read here is both the initial delay and the fixed period in seconds. The
        // single-thread scheduler keeps ticks of this instance from overlapping, and a tick that
        // runs long delays the next one.
        processingInvoices = scheduler.scheduleAtFixedRate(task, processInterval, processInterval, TimeUnit.SECONDS);

    }

    /*************************************************************************************
     * Deze methode verwerkt een factuur uit de batch.
     * 
     ************************************************************************************/
    private void processInvoice(InvoiceProcess invoiceProcess, boolean laatste) throws Exception {
        // Advances one invoice state by state in a loop until it reaches 100 or halts. Each state
        // ends with updateProcess setting the next status, or with haltInvoiceProcess, which sets
        // the error flag and ends the loop. The header and PDF bytes are kept in locals between
        // states, so one call carries them from 0 through 50 without rereading the archive.
        HistorieFactuurkop historischeFactuur = null;
        byte[] invoicePDF = null;

        // Halted processes are skipped until their error flag is cleared.
        while (invoiceProcess.getStatus() < 100 && !invoiceProcess.getError()) {
            processingActive = true;

            // Invoices of one submission share the connection created for the first of them.
            BillingConnection connection = getConnectionForRun(invoiceProcess);
            // Without a connection the process has been halted, and no state runs.
            if (connection == null) {
                break;
            }
            int status = invoiceProcess.getStatus();

            switch (status) {
                case 0:
                    // Een factuur is opgeslagen ter verwerking
                    String gebruiksgroepCode = invoiceProcess.getGebruiksgroep();
                    // The usage group decides whether a sticky attachment is added to each of its
                    // invoices that passes state 0.
                    Gebruiksgroep gg = GebruiksgroepHelper.getGebruiksgroep(gebruiksgroepCode);

                    // Als er een sticky attachment is, dan wordt deze naar de attachments folder
                    // geschreven en in de attachments tabel opgeslagen.
                    if (StickyAttachmentHelper.getStickyAttachment(gg) != null) {
                        String path = InvoiceAttachmentsHelper.getInvoiceAttachmentsPath();
                        byte[] stickyAtt = GebruiksgroepHelper.getStickyAttachment(gg);
                        String fileName = StickyAttachmentHelper.getAttachmentsName(gg);
                        // The file goes to the attachments folder on the IFS, and the same bytes
                        // are stored in the attachments table, so the merge step can read them
                        // from either place.
                        Filehelper.writeIFSFile(connection, path + "/" + fileName, stickyAtt);
                        invoiceProcess.setAttachments(true);
                        // Sticky Attachment aan attachments tabel toevoegen.
                        InvoiceAttachmentsDataBean bean = new InvoiceAttachmentsDataBean();
                        bean.setConceptfactuurnummer(invoiceProcess.getConceptfactuurnummer());
                        bean.setAttachment(stickyAtt);
                        bean.setName(fileName);
                        bean.setPath(path);
                        InvoiceAttachmentsConnector.getInstance().create(bean);


                        // In state 0 the process object still holds the concept Factuur; setting J
                        // flags that it has an attachment before it is booked.
                        Factuur concept = (Factuur) invoiceProcess.getObject();
                        concept.setFktIndicatieBijlage("J");
                    }

                    // Start verwerking van de factuur
                    invoiceProcess.setStartTimeStamp(new Timestamp(System.currentTimeMillis()));

                    try {
                        addToJobLog(invoiceProcess, "Factuur met conceptnummer " + invoiceProcess.getConceptfactuurnummer() + " aanbieden ter verwerking...");

                        // Verwerken naar definitieve Factuur
                        historischeFactuur = verwerkFactuurInFinancieelSysteem(connection, invoiceProcess, laatste);

                        addToJobLog(invoiceProcess, "Factuur met conceptnummer " + invoiceProcess.getConceptfactuurnummer() + " verwerkt naar definitief factuurnummer " + invoiceProcess.getDefinitieffactuurnummer());

                        // From here on the process object holds the booked header instead of the
                        // concept, so later states and restarts read the header.
                        invoiceProcess.setObject(historischeFactuur);

                        updateProcess(connection, invoiceProcess, 25, laatste);
                    } catch (Exception e) {
                        // Halting at the current status keeps the process at 0, so once the error
                        // flag is cleared the whole booking step runs again.
                        haltInvoiceProcess(connection, invoiceProcess, e, status);
                    }
                    break;
                case 25:
                    // Factuur is aangemaakt, verwerking hervatten
                    // Bijlagen kopieren naar huidige folder
                    if (historischeFactuur == null) {
                        // When the call started at 25, the header comes from the stored process
                        // object.
                        historischeFactuur = (HistorieFactuurkop) invoiceProcess.getObject();
                    }

                    // Alleen Archiveren als er een Factuurkop is
                    if (historischeFactuur == null) {
                        // Without a header the invoice goes back to 0 within the same loop and is
                        // booked again. The status is set directly, not through updateProcess.
                        invoiceProcess.setStatus(0);
                    } else {
                        try {
                            // Passes the attachments path and the concept and definitive numbers
                            // to the adapter. Failures are only printed and processing continues.
                            UpjbuprAdapter api = new UpjbuprAdapter(connection);
                            String attachmentsPath = ApplicationConfiguration.getInstance().getInvoiceAttachmentsPath();
                            // Both numbers use the same nine-digit pattern as the header key.
                            String definitiefFactuurnummer = Formathelper.getFormattedNumber("000000000", invoiceProcess.getDefinitieffactuurnummer());
                            String conceptFactuurnummer = Formathelper.getFormattedNumber("000000000", invoiceProcess.getConceptfactuurnummer());
                            api.setPATH(attachmentsPath);
                            api.setFACTUUR(definitiefFactuurnummer);
                            api.setCONCEPT(conceptFactuurnummer);
                            api.invoke();

                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }

                        // An archived PDF is reused only when the PDF flag is set. A failed read
                        // clears the flag, so the PDF is rebuilt below.
                        try {
                            // PDF ophalen uit archief
                            if (invoiceProcess.getPDFCreated()) {
                                try {
                                    invoicePDF = HistorischeFactuurHelper.getPDFFromArchive(historischeFactuur);
                                    Log.debug("PDF gevonden in archief");
                                } catch (Exception e) {
                                    Log.debug("PDF niet gevonden");
                                    invoicePDF = null;
                                    invoiceProcess.setPDFCreated(false);
                                }
                            }


                            // An empty byte array counts as missing, the same as null.
                            if (invoicePDF == null || invoicePDF.length == 0) {
                                try {
                                    addToJobLog(invoiceProcess, "Factuur met nummer " + invoiceProcess.getDefinitieffactuurnummer() + " bestaat nog niet in archief");

                                    // XHTML opbouwen
                                    StringBuffer xhtml = BillingPDFHelper.getXHTMLForInvoicePDF(connection, invoiceProcess);

                                    addToJobLog(invoiceProcess, "Factuur met nummer " + invoiceProcess.getDefinitieffactuurnummer() + " - XHTML aangemaakt. Zie hieronder:");
                                    // The PDF is rendered from the original buffer, so the
                                    // pretty-printed copy is only for the job log.
                                    String xhtmlString = xhtml.toString();
                                    try {
                                        // A formatting failure is not fatal: the unformatted XHTML
                                        // is logged instead.
                                        xhtmlString = prettyFormat(xhtmlString, 2);
                                    } catch (Exception ex) {
                                        addToJobLog(invoiceProcess, "Helaas kon xhtml niet worden opgemaakt, hieronder de onopgemaakte versie");
                                    }
                                    addToJobLog(invoiceProcess, xhtmlString);

                                    // PDF Aanmaken
                                    invoicePDF = BillingPDFHelper.createPDFByteArrayFromXHTML(connection, invoiceProcess, xhtml);
                                    addToJobLog(invoiceProcess, "Factuur met nummer " + invoiceProcess.getDefinitieffactuurnummer() + " - PDF aangemaakt.");
                                    // PDFaanmaak markeren
                                    invoiceProcess.setPDFCreated(true);

                                    /* START PDF merge Wordt alleen gedaan als de optie in de applicatie is aangezet*/
                                    if (mergePDFs) {
                                        // Internal attachments are left out, and only names ending
                                        // in pdf, in any case, are candidates.
                                        ArrayList attachments = InvoiceAttachmentsHelper.getInvoiceAttachmentsWithoutIntern(invoiceProcess.getConceptfactuurnummer());
                                        ArrayList pdfAttachments = new ArrayList();
                                        for (int i = 0; i < attachments.size(); i++) {
                                            InvoiceAttachments attachment = (InvoiceAttachments) attachments.get(i);
                                            String fileName = attachment.getName();
                                            if (fileName.substring(fileName.length() - 3).equalsIgnoreCase("pdf")) {

                                                // Only PDF documents without read protection are merged
                                                byte[] attachmentBytes = attachment.getAttachment();
                                                if (attachmentBytes == null || attachmentBytes.length == 0) {
                                                    attachmentBytes = Filehelper.getBytesFromIFSFile(connection, attachment.getPath() + "/" + attachment.getName());
                                                }


                                                try {
                                                    // PDFBox decides whether the file is encrypted, and
                                                    // iText only reads the PDF version for the log. A
                                                    // file that raises IOException here is left out of
                                                    // the merge without a log entry.
                                                    PDDocument document = Loader.loadPDF(attachmentBytes);
                                                    if (!document.isEncrypted()) {
                                                        PdfReader pdfReader = new PdfReader(attachmentBytes);
                                                        addToJobLog(invoiceProcess, "PDF bestand " + attachment.getName() + " (versie " + pdfReader.getPdfVersion() + ") herkend uit archief.");
                                                        pdfAttachments.add(attachment);
                                                        pdfReader.close();
                                                    }
                                                    document.close();
                                                } catch (IOException ex) {
                                                }
                                            }
                                        }

                                        if (pdfAttachments.size() > 0) {
                                            // The merged bytes replace the invoice PDF that state
                                            // 50 archives.
                                            invoicePDF = BillingPDFHelper.mergeInvoiceWithPDFs(connection, invoicePDF, pdfAttachments);
                                            addToJobLog(invoiceProcess, "Er zijn " + pdfAttachments.size() + " PDF-bijlagen samengevoegd met de factuur.");

                                            // Remove attachments that are merged
                                            for (int i = 0; i < pdfAttachments.size(); i++) {
                                                InvoiceAttachments attachment = (InvoiceAttachments) pdfAttachments.get(i);
                                                // Runs only after a successful merge; if the merge
                                                // throws, the invoice halts at 25 and its
                                                // attachments stay in place.
                                                InvoiceAttachmentsHelper.removeInvoiceAttachment(invoiceProcess.getConceptfactuurnummer(), attachment);
                                            }
                                            addToJobLog(invoiceProcess, "Er zijn " + pdfAttachments.size() + " PDF-bijlagen verwijderd, nadat ze zijn samengevoegd met de factuur.");
                                        }
                                    }
                                    /* EINDE PDF merge */

                                    // Factuur opslaan in process
                                    updateProcess(connection, invoiceProcess, 50, laatste);

                                } catch (Exception e) {
                                    haltInvoiceProcess(connection, invoiceProcess, e, status);
                                }
                            } else {
                                // The PDF is already in the archive, so the process goes straight
                                // to 50 with the fetched bytes.
                                updateProcess(connection, invoiceProcess, 50, laatste);
                            }
                        } catch (Exception e) {
                            // Halts at 25 for failures outside the inner try, such as
                            // updateProcess on the already-archived path.
                            haltInvoiceProcess(connection, invoiceProcess, e, status);
                        }

                    }
                    break;
                case 50:
                    // Factuur is ook aangemaakt in PDF
                    // Nu nog archiveren!
                    addToJobLog(invoiceProcess, "Factuur met nummer " + invoiceProcess.getDefinitieffactuurnummer() + " wordt gearchiveerd:");

                    try {
                        // A call that starts at 50 reads the header back from the process object.
                        if (historischeFactuur == null) {
                            historischeFactuur = (HistorieFactuurkop) invoiceProcess.getObject();
                        }
                        // With the PDF flag set but no bytes in memory, the archive is read. A PDF
                        // found there is already archived, so only the status moves to 100 below.
                        if (invoicePDF == null && invoiceProcess.getPDFCreated()) {
                            addToJobLog(invoiceProcess, "Factuur met nummer wordt opgehaald uit archief");
                            invoicePDF = HistorischeFactuurHelper.getPDFFromArchive(historischeFactuur);
                            if (invoicePDF == null) {
                                // PDF is nog niet aangemaakt, dus voor sc 25 uitvoeren:
                                invoiceProcess.setStatus(25);
                                // If nothing is found, the invoice falls back to state 25 through
                                // a nested call. That call runs its own loop with empty locals,
                                // rebuilds the PDF and archives it.
                                processInvoice(invoiceProcess, laatste);
                            }
                        } else {
                            addToJobLog(invoiceProcess, "Factuur met nummer " + invoiceProcess.getDefinitieffactuurnummer() + " wordt gearchiveerd:");
                            // The PDF is stored under the archive name derived from the header
                            // with a .pdf extension.
                            Attachment pdfAttachment = new Attachment(HistorischeFactuurHelper.getFactuurArchiefNaam(connection, historischeFactuur, ".pdf"), "application/pdf", invoicePDF);
                            HistorischeFactuurHelper.archiveInvoice(connection, invoiceProcess, new ArrayList(Arrays.asList(pdfAttachment)));
                            addToJobLog(invoiceProcess, "Factuur met nummer " + invoiceProcess.getDefinitieffactuurnummer() + " PDF geplaatst in archief");

                            // XML is archived only when configured and when OnBase is not in use.
                            if (ApplicationConfiguration.getInstance().getArchiveXMLFileAtProcessing() && !ApplicationConfiguration.getInstance().getUseOnBase()) {
                                archiveXMLFile(connection, invoiceProcess);
                                // Opmerking: fouten in dit onderdeel worden stilzwijgend genegeerd
                                try {
                                    // Passes the archive folder, with a trailing slash, and the
                                    // .xml archive name of the header to the adapter.
                                    UpjauprAdapter api = new UpjauprAdapter(connection);
                                    HistorieFactuurkop factuurXml = (HistorieFactuurkop) invoiceProcess.getObject();
                                    api.setPathXml(BillingPathHelper.getArchivePath(factuurXml.getAdmAdministratieNummer(), factuurXml.getHstFGebruiksgroepAtr(), factuurXml.getHstFBoekjaar()) + "/");
                                    api.setFactuur(HistorischeFactuurHelper.getFactuurArchiefNaam(connection, factuurXml, ".xml"));
                                    api.invoke();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Set after archiving. Not after the recursive call, which has finished
                        // the process or halted it.
                        if (!invoiceProcess.getError() && invoiceProcess.getStatus() < 100) {
                            updateProcess(connection, invoiceProcess, 100, laatste);
                        }

                    } catch (Exception e1) {
                        // Halts at 50, so a retry starts archiving again, going by the PDF flag.
                        haltInvoiceProcess(connection, invoiceProcess, e1, status);
                    }
                    break;

                default:
                    // Overgelopen status = niks mee gebeuren
                    break;
            }

        }

    }

    /*************************************************************************************
     * Deze methode haalt de XML op als ByteArray en laat deze archiveren
     * 
     ************************************************************************************/
    private void archiveXMLFile(BillingConnection connection, InvoiceProcess invoiceProcess) throws Exception {
        // A blank XML kind writes nothing.
        String soortXML = invoiceProcess.getSoortXML();

        if (soortXML.trim().length() > 0) {
            HistorieFactuurkop factuur = (HistorieFactuurkop) invoiceProcess.getObject();

            BillingXMLHelper xmlHelper = new BillingXMLHelper();
            // A null result writes nothing and is not treated as an error.
            byte[] xml = xmlHelper.getXMLAsByteArray(connection, factuur, invoiceProcess);

            if (xml != null) {
                // Schrijven naar map
                String archivePath = BillingPathHelper.getArchivePath(factuur.getAdmAdministratieNummer(), factuur.getHstFGebruiksgroepAtr(), factuur.getHstFBoekjaar());
                // Written to the archive path for the header's administration, usage group and
                // year, under its .xml archive name.
                IFSFile file = new IFSFile(connection, archivePath + "/" + HistorischeFactuurHelper.getFactuurArchiefNaam(connection, factuur, ".xml"));
                Filehelper.writeIFSFile(connection, file, xml);
            }
        }
    }

    /**
     * Appends one timestamped line to the job log stored on the process, separated by the platform
     * line separator. The same message, without the timestamp, also goes to the info log.
     */
    private void addToJobLog(InvoiceProcess invoiceProcess, String msg) throws Exception {

        String ts = Formathelper.getFormattedTimestamp(new Timestamp(System.currentTimeMillis()), true);
        String joblog = invoiceProcess.getJobLog();
        StringWriter writer = new StringWriter();
        if (joblog != null) {
            writer.write(joblog);
            writer.append(System.getProperty("line.separator"));
        }

        writer.write(ts + " " + msg);

        Log.info(msg);
        try {
            invoiceProcess.setJobLog(writer.toString());
        } catch (DataTruncation e) {
            // A job log too long for its column is replaced by one fixed message, so all earlier
            // entries are lost.
            invoiceProcess.setJobLog("XHTML is te groot om in de joblog weg te schrijven!");
        }
    }

    /**
     * Reindents XML or XHTML with an identity transform; indent is the number of spaces per level.
     */
    public static String prettyFormat(String input, int indent) throws Exception {
        try {
            Source xmlInput = new StreamSource(new StringReader(input));
            StringWriter stringWriter = new StringWriter();
            StreamResult xmlOutput = new StreamResult(stringWriter);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // indent-number is an implementation-specific attribute. A factory that does not know
            // it throws IllegalArgumentException, which is wrapped like any other failure.
            transformerFactory.setAttribute("indent-number", indent);
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty("indent", "yes");
            transformer.transform(xmlInput, xmlOutput);
            return xmlOutput.getWriter().toString();
        } catch (Exception e) {
            // Every failure, including malformed input, reaches the caller as a plain Exception
            // wrapping the cause.
            throw new Exception(e);
        }
    }

    /*************************************************************************************
     * Deze methode haalt de verwerkingsresultaten van de gebruiker op uit de gebruikervelden
     * en genereert hiervan een output-bestand.
     * 
     ************************************************************************************/
    private void createProcessedInvoicesReport(BillingConnection connection, InvoiceProcess invoiceProcess) throws Exception {
        // A null or blank reports path means no report is written.
        String path = BillingPathHelper.getReportsPath(invoiceProcess.getUserID(), invoiceProcess.getAdministratie(), invoiceProcess.getGebruiksgroep());
        if (path != null && path.trim().length() > 0) {
            // Ophalen informatie uit gebruikersvelden:
            Collection boekingen = VerwerkingsverslagBoekingManagerFactory.getInstance().getCollection(QueryFactory.create("gebruikersCode='" + invoiceProcess.getUserID() + "'"));
            // Bookings are selected by the process's user code, placed directly into the query
            // text. The run number is passed twice, once as a number and once as its decimal
            // string.
            ReportHelper.createAndWriteProcessedInvoicesReport(connection, boekingen, invoiceProcess.getRunnummer(), path, Long.valueOf(invoiceProcess.getRunnummer()).toString(), invoiceProcess.getGebruiksgroep());
        }
    }

    /**
     * Looks up the connection for this invoice's submission group, creating and caching one on
     * first use. If creation fails, it halts the process and returns null, and the caller leaves
     * its loop.
     */
    private BillingConnection getConnectionForRun(InvoiceProcess invoiceProcess) throws Exception {
        BillingConnection connection = null;
        long submitTime = invoiceProcess.getSubmitTimeStamp().getTime();
        // The key is the submit time in milliseconds, boxed to Long. Invoices submitted together
        // share the timestamp and therefore the key.
        if (connections.containsKey(submitTime)) {
            connection = (BillingConnection) connections.get(submitTime);
        } else {

            try {
                connection = getNewBillingConnection(invoiceProcess);
                // A connection is cached only after login succeeds, so a failure is retried for
                // the next invoice of the group.
                connections.put(submitTime, connection);
            } catch (Exception e) {
                // If the connection cannot be created, the process is flagged with an error at
                // its current status and null is returned.
                haltInvoiceProcess(connection, invoiceProcess, e, invoiceProcess.getStatus());
            }
        }
        return connection;
    }

    /**
     * Marks the process as failed at newStatus, which callers pass as the status the failing state
     * started from, so a retry repeats that state. Records a short reason and the full stack trace
     * in the job log.
     */
    private void haltInvoiceProcess(BillingConnection connection, InvoiceProcess invoiceProcess, Exception e, int newStatus) throws Exception {
        // Clears the carried run number, so a following invoice with the same submit time copies
        // zero as its run number.
        lastActiefRunnr = 0;
        invoiceProcess.setError(true);
        invoiceProcess.setStatus(newStatus);
        String statusOmschrijving = "";
        if (e.getMessage() != null) {
            statusOmschrijving = e.getMessage();
        }

        addToJobLog(invoiceProcess, "Factuur met conceptnummer " + invoiceProcess.getConceptfactuurnummer() + " is niet verwerkt.");

        if (statusOmschrijving != null) {
            // The description is capped at 50 characters: an 80-character message keeps its first
            // 50.
            if (statusOmschrijving.length() > 50) {
                invoiceProcess.setOmschrijving(statusOmschrijving.substring(0, 50));
            } else {
                invoiceProcess.setOmschrijving(statusOmschrijving);
            }
        }

        addToJobLog(invoiceProcess, "Verwerking van factuur " + invoiceProcess.getConceptfactuurnummer() + " is gestopt.");

        // The stack trace goes into the job log as well as to standard error.
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        addToJobLog(invoiceProcess, errors.toString());
        e.printStackTrace();
    }

    /**
     * Moves the process to the given status and clears any earlier error. The connection is used
     * only to close it at status 100.
     */
    private void updateProcess(BillingConnection connection, InvoiceProcess invoiceProcess, int status, boolean laatste) throws Exception {
        invoiceProcess.setError(false);

        invoiceProcess.setStatus(status);
        // Status 100 finishes the process: the end time is set and, unless debug logging is on,
        // the job log is dropped.
        if (status == 100) {
            // jobLog alleen bewaren in debug-modus
            if (!Log.debug()) {
                invoiceProcess.setJobLog(null);
            }
            invoiceProcess.setEndTimeStamp(new Timestamp(System.currentTimeMillis()));

            // Only the last invoice of a group closes the shared connection and removes it from
            // the map. A group whose last invoice does not reach 100 here keeps its entry.
            if (laatste) {
                connection.disconnectAllServices();
                connections.remove(invoiceProcess.getSubmitTimeStamp().getTime());
            }

        }
    }

    /**
     * Books one invoice in the financial system and returns its definitive header. Invoices of one
     * submission share a run: the first starts it, and later ones inherit its numbers from the
     * fields set at the end of this method.
     */
    private HistorieFactuurkop verwerkFactuurInFinancieelSysteem(BillingConnection connection, InvoiceProcess invoiceProcess, boolean laatste) throws Exception {
        HistorieFactuurkop verwerkteFactuur = null;
        // First check if we used the same runnumber
        if (invoiceProcess.getSubmitTimeStamp().getTime() != lastSubmitTime) {
            // If different create a new FAK run
            lastActiefRunnr = 0L;
        } else {
            // We already have a new run
            invoiceProcess.setRunnummer(lastActiefRunnr);
            invoiceProcess.setGebrID(lastBatchNr);
            invoiceProcess.setVolgnr(lastVolgNr);
            invoiceProcess.setTransnr(lastTransNr);
            // The submit sequence becomes the run number followed by the old sequence as digits.
            // Example: run 42 and sequence 3 give "423", which parses to 423.
            String sequence = String.valueOf(invoiceProcess.getSubmitSequence());
            invoiceProcess.setSubmitSequence(Long.valueOf(lastActiefRunnr + sequence));
        }

        // Vul DataArea
        PackageSpecficHelper.setVerwerkingDataArea(connection, invoiceProcess);
        // The data area is filled first. The call returns the process object that all later reads
        // in this method use.
        invoiceProcess = ApiHelper.startVerwerkingVoorEenFactuur(connection, invoiceProcess, laatste);

        String definitiefFactuurnummer = Formathelper.getFormattedNumber("000000000", invoiceProcess.getDefinitieffactuurnummer());
        HistorieFactuurkopPK key = new HistorieFactuurkopPK();
        key.setAdmAdministratieNummer(invoiceProcess.getAdministratie());
        key.setHstFNummer(definitiefFactuurnummer);
        // The header is looked up by administration and the nine-digit definitive number. If it is
        // not found, the lookup throws and the invoice halts at status 0.
        verwerkteFactuur = HistorieFactuurkopManagerFactory.getInstance(connection.getDbData()).findByPrimaryKey(key);

        // Vervolg waardes invullen:
        lastSubmitTime = invoiceProcess.getSubmitTimeStamp().getTime();
        // Saved only after a successful booking and lookup; the next invoice with the same submit
        // time copies them.
        lastActiefRunnr = invoiceProcess.getRunnummer();
        lastBatchNr = invoiceProcess.getGebrID();
        lastVolgNr = invoiceProcess.getVolgnr();
        lastTransNr = invoiceProcess.getTransnr();

        // The report is made once per group, after its last invoice is booked. A failure is logged
        // and noted in the description but does not halt the invoice.
        if (laatste) {
            try {
                createProcessedInvoicesReport(connection, invoiceProcess);
            } catch (Exception e) {
                Log.error(e.getMessage());
                invoiceProcess.setOmschrijving("Boekingsverslag kon niet worden aangemaakt.");
                return verwerkteFactuur;
            }
        }
        return verwerkteFactuur;
    }

    /**
     * Opens a new AS400 connection for the process and logs it in with the process's data
     * environment, usage group and usage group year.
     */
    private BillingConnection getNewBillingConnection(InvoiceProcess invoiceProcess) throws Exception {
        BillingConnection connection = null;

        try {
            connection = BillingConnectionHelper.createAS400Connection(invoiceProcess);
        } catch (Exception e) {
            // Creation failures are wrapped, and getConnectionForRun halts the invoice with them.
            throw new Exception(e);
        }

        // Factuur VBE aanmelden
        try {
            ApiHelper.loginFAK(connection, invoiceProcess.getDataOmgeving(), invoiceProcess.getGebruiksgroep(), invoiceProcess.getGebruiksgroepBoekjaar(), "*AANLOG");
        } catch (Exception e) {
            // A failed login disconnects before rethrowing, so the connection is not left open.
            connection.disconnectAllServices();
            throw e;
        }
        // The process bean is attached only after login succeeds.
        connection.setProcessBean(new FAKProcessBean(connection, invoiceProcess));

        return connection;
    }

    /**
     * Removes the archive of a booked invoice and puts its process back at status 25 with a new
     * submit time, so the timer regenerates the PDF without booking again. When no process record
     * exists, one is built from the session and the header.
     */
    public static void reCreateInvoiceArchive(HistorieFactuurkop historischeFactuur, String template, String bp, String methodeVersturen, String codeAfdrukken) throws PcmlException, Exception {
        // If we have some invoice attachments we must refresh them BEFORE removing the archive (otherwise they are lost).
        if (HistorischeFactuurHelper.bevatBijlagen(historischeFactuur)) {
            String conceptNummer = historischeFactuur.getHstFOorsprConceptnr();
            try {
                ArrayList invoiceAttachments = HistorischeFactuurHelper.getInvoiceArchiveAsAttachmentsArrayList(historischeFactuur, false, false, false);
                InvoiceAttachmentsHelper.reCreateInvoiceAttachmentsFromAttachments(conceptNummer, invoiceAttachments);
            } catch (Exception exc) {
                // A failure is logged and rethrown, which leaves the archive in place.
                Log.debug("msg-invoice-not-found-in-archive");
                throw exc;
            }
        }

        // Reached only after any attachments have been saved from the archive above.
        HistorischeFactuurHelper.removeArchive(historischeFactuur);
        InvoiceProcess invoiceProcess = InvoiceProcessHelper.getInvoiceProcess(historischeFactuur);

        InvoiceProcessDataBean invoiceProcessDataBean = null;
        // With no process record, one is built from the current session and the header, and the DC
        // data decides the data kind and XML kind.
        if (invoiceProcess == null) {
            invoiceProcessDataBean = new InvoiceProcessDataBean();
            invoiceProcessDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
            invoiceProcessDataBean.setAdministratie(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
            invoiceProcessDataBean.setGebruiksgroep(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
            invoiceProcessDataBean.setConceptfactuurnummer(Long.valueOf(historischeFactuur.getHstFOorsprConceptnr()));
            DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(historischeFactuur);
            invoiceProcessDataBean.setObject(historischeFactuur);

            // The header's integer date is converted into the database date form.
            invoiceProcessDataBean.setFactuurDatum(Formathelper.getDateDBFormatted(Formathelper.getFormattedDate(Integer.valueOf(historischeFactuur.getHstFDatum()))));
            invoiceProcessDataBean.setDataBibliotheek(BillingConnectionHelper.getFAKSessionBean().getBillingDataLibrary());
            invoiceProcessDataBean.setGebruiksgroepBoekjaar(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar());
            invoiceProcessDataBean.setFAKVersie(BillingConnectionHelper.getFAKSessionBean().getFAKVersion());
            invoiceProcessDataBean.setSysteem(BillingConnectionHelper.getFAKSessionBean().getSystem());
            invoiceProcessDataBean.setGegevensSoort(PackageSpecficHelper.getGegevenssoort(dcGegevens.getCodeVerzenden()));
            invoiceProcessDataBean.setSoortXML(PackageSpecficHelper.getSoortXML(dcGegevens.getCodeVerzenden()));

        } else {
            invoiceProcessDataBean = invoiceProcess.getInvoiceProcessDataBean();
        }
        invoiceProcessDataBean.setMethodeVersturen(methodeVersturen);
        invoiceProcessDataBean.setFactuurAfdrukken(codeAfdrukken);

        // These fields are reset for new and existing records alike. Status 25 skips booking
        // because the header exists, and PDFCreated false forces a new PDF.
        invoiceProcessDataBean.setError(false);
        invoiceProcessDataBean.setStatus(25);
        // template and bp must be numeric strings; otherwise Integer.valueOf throws before the
        // record is saved.
        invoiceProcessDataBean.setTplIndex(Integer.valueOf(template));
        invoiceProcessDataBean.setBpIndex(Integer.valueOf(bp));
        // Writing paper is added only when the bp index is above zero.
        invoiceProcessDataBean.setAddWritingPaper(Integer.valueOf(bp) > 0);
        // Clearing sent and printed keeps the record out of cleanup until it is delivered again.
        invoiceProcessDataBean.setSent(false);
        invoiceProcessDataBean.setPrinted(false);
        invoiceProcessDataBean.setSubmitSequence(0L);
        invoiceProcessDataBean.setDefinitieffactuurnummer(Long.valueOf(historischeFactuur.getHstFNummer()));
        invoiceProcessDataBean.setStartTimeStamp(null);
        // A new timestamp makes the record its own submission group, with its own connection and
        // run.
        invoiceProcessDataBean.setSubmitTimeStamp(getNewTimeStamp());
        invoiceProcessDataBean.setPDFCreated(false);
        invoiceProcessDataBean.setOmschrijving(historischeFactuur.getHstFReferentieOmschr());
        invoiceProcessDataBean.setUserID(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
        invoiceProcessDataBean.setPassword(BillingConnectionHelper.getFAKSessionBean().getPassword());

        if (invoiceProcess == null) {
            InvoiceProcessConnector.getInstance().create(invoiceProcessDataBean);
        } else {
            InvoiceProcessConnector.getInstance().update(invoiceProcess, invoiceProcessDataBean);
        }

    }

    /**
     * Queues each given concept invoice as a status-0 process record for the timer. All records
     * share one submit timestamp, so they form one run, and each gets a 1-based submit sequence in
     * iteration order.
     */
    public static void startProcessingInvoices(Collection facturen, String datum, String boekjaar, String periode, String gebrID, boolean addWritingPaperAtProcessing) throws NumberFormatException, Exception {

        int counter = 0;
        InvoiceProcessDataBean invoiceProcessDataBean;
        // One timestamp for the whole call groups these invoices; the timer keys their connection
        // and run on it.
        Timestamp submitTimestamp = new Timestamp(System.currentTimeMillis());
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();

        // Vullen van DataBean
        String billingDataLibrary = sessionBean.getBillingDataLibrary();
        String dataOmgeving = sessionBean.getDataOmgeving();
        String administratie = sessionBean.getAdministratieCode();
        String gebruiksgroep = sessionBean.getGebruiksgroepCode();
        String gebruiksgroepboekjaar = sessionBean.getGebruiksgroepBoekjaar();
        String fakVersion = sessionBean.getFAKVersion();
        String systeem = sessionBean.getSystem();
        String user = sessionBean.getGebruikersCode();
        String password = sessionBean.getPassword();
        // The processing date is converted once and used for all records.
        String verwerkingsDatum = Formathelper.getDateDBFormatted(datum);

        Iterator iterator = facturen.iterator();
        while (iterator.hasNext()) {
            counter++;
            Factuur factuur = (Factuur) iterator.next();

            // counter is the 1-based position, so the third invoice gets sequence 3.
            invoiceProcessDataBean = getNewInvoiceProcessDataBean(administratie, datum, addWritingPaperAtProcessing, counter, factuur);
            invoiceProcessDataBean.setDataBibliotheek(billingDataLibrary);
            invoiceProcessDataBean.setDataOmgeving(dataOmgeving);
            invoiceProcessDataBean.setAdministratie(administratie);
            invoiceProcessDataBean.setGebruiksgroep(gebruiksgroep);
            invoiceProcessDataBean.setGebruiksgroepBoekjaar(gebruiksgroepboekjaar);
            invoiceProcessDataBean.setFAKVersie(fakVersion);
            invoiceProcessDataBean.setSysteem(systeem);
            invoiceProcessDataBean.setUserID(user);
            invoiceProcessDataBean.setPassword(password);

            invoiceProcessDataBean.setAddWritingPaper(addWritingPaperAtProcessing);
            invoiceProcessDataBean.setFactuurDatum(verwerkingsDatum);
            invoiceProcessDataBean.setSubmitTimeStamp(submitTimestamp);
            invoiceProcessDataBean.setError(false);
            invoiceProcessDataBean.setPeriode(periode);
            invoiceProcessDataBean.setBoekjaar(boekjaar);
            invoiceProcessDataBean.setGebrID(gebrID);
            invoiceProcessDataBean.setOmschrijving(factuur.getFktReferentieOmschr());
            // Status tot stand brengen
            invoiceProcessDataBean.setStatus(0);
            invoiceProcessDataBean.setTplIndex(-1);
            invoiceProcessDataBean.setBpIndex(-1);

            try {
                InvoiceProcessConnector.getInstance().create(invoiceProcessDataBean);
                Log.debug("Factuur " + invoiceProcessDataBean.getConceptfactuurnummer() + " is aangeboden ter verwerking.");
            } catch (SQLException ex) {
                // Only a duplicate key (SQLSTATE 23505) means the record exists; other errors are passed on.
                if (!"23505".equals(ex.getSQLState())) {
                    throw ex;
                }
                Log.debug("Factuur " + invoiceProcessDataBean.getConceptfactuurnummer() + " is niet aangeboden ter verwerking want het record bestaat reeds");
            }

        }
    }

    private static Timestamp getNewTimeStamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Builds the per-invoice part of a process record: concept number, the invoice itself,
     * delivery method, print flag, data and XML kind from the DC data, attachment flag and submit
     * sequence.
     */
    private static InvoiceProcessDataBean getNewInvoiceProcessDataBean(String administratie, String datum, boolean addWritingPaperAtProcessing, int counter, Factuur factuur) throws Exception {
        DCGegevensBean dcGegevens = ApiHelper.getDCGegevens(factuur);

        // For method P, the administration's e-invoicing DC data replaces the plain DC data.
        if ("P".equals(factuur.getFktMethodeVerstuurd())) {
            dcGegevens = ApiHelper.getDCGegevensEfacturatie(administratie, factuur);
        }


        InvoiceProcessDataBean invoiceProcessDataBean = new InvoiceProcessDataBean();
        // The concept number must be numeric. Otherwise Long.valueOf throws, the whole call stops
        // at this invoice, and the records saved before it remain.
        invoiceProcessDataBean.setConceptfactuurnummer(Long.valueOf(factuur.getFktConceptNummer()));
        invoiceProcessDataBean.setObject(factuur);
        invoiceProcessDataBean.setMethodeVersturen(getMethodeVersturen(dcGegevens, factuur));
        invoiceProcessDataBean.setFactuurAfdrukken(getFactuurAfdrukken(dcGegevens, factuur));
        invoiceProcessDataBean.setGegevensSoort(PackageSpecficHelper.getGegevenssoort(dcGegevens.getCodeVerzenden()));
        invoiceProcessDataBean.setSoortXML(PackageSpecficHelper.getSoortXML(dcGegevens.getCodeVerzenden()));
        invoiceProcessDataBean.setAttachments(FactuurHelper.bevatBijlagen(factuur));
        invoiceProcessDataBean.setSubmitSequence(counter);
        return invoiceProcessDataBean;
    }

    /**
     * Without a delivery method the invoice is printed (J); otherwise the DC data decides.
     * Example: invoice O with a blank DC method gives " ", which trims to empty, so J.
     */
    private static String getFactuurAfdrukken(DCGegevensBean dcGegevens, Factuur factuur) throws Exception {
        String factuurAfdrukken = "J";
        String methodeVersturen = getMethodeVersturen(dcGegevens, factuur);
        if (!methodeVersturen.trim().equals("")) {
            factuurAfdrukken = dcGegevens.getFactuurAfdrukken();
        }
        return factuurAfdrukken;
    }

    /**
     * The invoice's own method wins unless it is O or blank. In that case the DC method is used,
     * or a single space when that is blank too. Example: invoice E gives E, and invoice O with DC
     * method A gives A.
     */
    private static String getMethodeVersturen(DCGegevensBean dcGegevens, Factuur factuur) throws Exception {
        String methodeVersturen = " ";
        String fktMethodeVersturen = factuur.getFktMethodeVerstuurd().trim();
        if ("O".equals(fktMethodeVersturen) || "".equals(fktMethodeVersturen)) {
            if (dcGegevens.getMethodeVersturen().trim().length() > 0) {
                methodeVersturen = dcGegevens.getMethodeVersturen();
            }
        } else {
            if (fktMethodeVersturen.trim().length() > 0) {
                methodeVersturen = fktMethodeVersturen;
            }
        }
        return methodeVersturen;
    }

    /**
     * Sorts by ascending concept number. An exception while reading the numbers is printed and the
     * pair counts as equal.
     */
    private void sorteerOpConceptfactuurnummer(ArrayList processes) {
        Collections.sort(processes, new Comparator() {

            public int compare(Object o1, Object o2) {
                InvoiceProcess process1 = (InvoiceProcess) o1;
                InvoiceProcess process2 = (InvoiceProcess) o2;
                int x = 0;
                try {
                    if (process1.getConceptfactuurnummer() < process2.getConceptfactuurnummer()) {
                        x = -1;
                    } else if (process1.getConceptfactuurnummer() > process2.getConceptfactuurnummer()) {
                        x = 1;
                    } else if (process1.getConceptfactuurnummer() == process2.getConceptfactuurnummer()) {
                        x = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return x;
            }

        });
    }

    /**
     * Sorts by ascending submit time in milliseconds, and runs after the concept sort, so invoices
     * with equal times keep their concept order.
     */
    private void sorteerOpSubmitTime(ArrayList processes) {
        Collections.sort(processes, new Comparator() {

            public int compare(Object o1, Object o2) {
                InvoiceProcess process1 = (InvoiceProcess) o1;
                InvoiceProcess process2 = (InvoiceProcess) o2;
                int x = 0;
                try {
                    if (process1.getSubmitTimeStamp().getTime() < process2.getSubmitTimeStamp().getTime()) {
                        x = -1;
                    } else if (process1.getSubmitTimeStamp().getTime() > process2.getSubmitTimeStamp().getTime()) {
                        x = 1;
                    } else if (process1.getSubmitTimeStamp().getTime() == process2.getSubmitTimeStamp().getTime()) {
                        x = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return x;
            }
        });
    }

    /**
     * @return the processingInvoices
     */
    public static ScheduledFuture<?> getProcessingInvoices() {
        // Static, so it returns the task from the most recent scheduling on any instance, or null
        // before the first.
        return processingInvoices;
    }

    /**
     * Builds the billing DBData on first use from the given settings, with the password
     * unscrambled. Later calls return the same object and ignore their argument.
     */
    private DBData getDBData(DatabaseConnectionSettings dbcSettings) throws Exception {
        if (dbData == null) {
            Settings.load();
            dbData = new FAKDBData("billing",
                    dbcSettings.getSystemReplacementValue(),
                    dbcSettings.getSchemaReplacementValue(),
                    dbcSettings.getUser(),
                    Scrambler.unscramble(dbcSettings.getPassword()));
        }

        return dbData;
    }

    /**
     * Loads the settings on every call and returns the billing entry; a null result makes the tick
     * skip.
     */
    private DatabaseConnectionSettings getDataBaseConnectionSettings() throws Exception {
        return Settings.load().getDatabaseConnectionSettings("billing");
    }

    /**
     * @return the processingActive
     */
    public boolean isProcessingActive() {
        return processingActive;
    }
}
