package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.mail.Attachment;

/**
 * Het archief van verwerkte facturen op de IFS: per factuur een map <archiefpad>/<docId> met de PDF
 * <docId>.pdf en de bijlagen; de XML staat ernaast als <archiefpad>/<docId>.xml.
 */
public class HistorischeFactuurHelper {

	public static String getFactuurArchiefNaam(BillingConnection connection, HistorieFactuurkop factuur, String extension) throws Exception {
		return PackageSpecficHelper.getDocId(factuur) + extension;
	}

	/** Schrijft de documenten in de map van de factuur, en verplaatst de overige bijlagen van de conceptfactuur erheen. */
	public static void archiveInvoice(BillingConnection connection, InvoiceProcess invoiceProcess, ArrayList attachments) throws Exception {
		HistorieFactuurkop factuur = (HistorieFactuurkop) invoiceProcess.getObject();
		String folder = getArchiefMap(factuur);
		for (Object o : attachments) {
			Attachment attachment = (Attachment) o;
			Filehelper.writeIFSFile(connection, folder + "/" + attachment.getFileName(), attachment.getData());
		}
		for (InvoiceAttachments attachment : InvoiceAttachmentsHelper.getInvoiceAttachments(invoiceProcess.getConceptfactuurnummer())) {
			byte[] data = attachment.getAttachment();
			if (data == null || data.length == 0) {
				data = Filehelper.getBytesFromIFSFile(connection, attachment.getPath() + "/" + attachment.getName());
			}
			Filehelper.writeIFSFile(connection, folder + "/" + attachment.getName(), data);
			InvoiceAttachmentsHelper.removeInvoiceAttachment(invoiceProcess.getConceptfactuurnummer(), attachment);
		}
	}

	/** De PDF uit het archief; null als die er niet is. */
	public static byte[] getPDFFromArchive(HistorieFactuurkop factuur) throws Exception {
		AS400 host = BillingConnectionHelper.getAS400Connection();
		String path = getArchiefMap(factuur) + "/" + getFactuurArchiefNaam(null, factuur, ".pdf");
		return new IFSFile(host, path).exists() ? Filehelper.getBytesFromIFSFile(host, path) : null;
	}

	/** Of het archief naast de factuur-PDF nog bijlagen heeft. */
	public static boolean bevatBijlagen(HistorieFactuurkop factuur) throws Exception {
		return getInvoiceArchiveAsAttachmentsArrayList(factuur, false, false, false).size() > 0;
	}

	/**
	 * De documenten in het archief als Attachment: de bijlagen, met de factuur-PDF en de XML als
	 * gevraagd; alleenPDF laat alleen PDF-bestanden door.
	 */
	public static ArrayList getInvoiceArchiveAsAttachmentsArrayList(HistorieFactuurkop factuur, boolean metFactuur, boolean metXML, boolean alleenPDF) throws Exception {
		AS400 host = BillingConnectionHelper.getAS400Connection();
		String pdfName = getFactuurArchiefNaam(null, factuur, ".pdf");
		ArrayList attachments = new ArrayList();
		IFSFile[] files = new IFSFile(host, getArchiefMap(factuur)).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			if ((metFactuur || !name.equals(pdfName)) && (!alleenPDF || name.toLowerCase().endsWith(".pdf"))) {
				attachments.add(new Attachment(name, name.toLowerCase().endsWith(".pdf") ? "application/pdf" : "application/octet-stream", Filehelper.getBytesFromIFSFile(host, files[i].getPath())));
			}
		}
		IFSFile xml = getXMLFile(host, factuur);
		if (metXML && !alleenPDF && xml.exists()) {
			attachments.add(new Attachment(xml.getName(), "application/xml", Filehelper.getBytesFromIFSFile(host, xml.getPath())));
		}
		return attachments;
	}

	/** Verwijdert de map van de factuur en de XML. */
	public static void removeArchive(HistorieFactuurkop factuur) throws Exception {
		AS400 host = BillingConnectionHelper.getAS400Connection();
		IFSFile folder = new IFSFile(host, getArchiefMap(factuur));
		IFSFile[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		folder.delete();
		getXMLFile(host, factuur).delete();
	}

	private static String getArchiefMap(HistorieFactuurkop factuur) throws Exception {
		return getArchiefPad(factuur) + "/" + PackageSpecficHelper.getDocId(factuur);
	}

	private static String getArchiefPad(HistorieFactuurkop factuur) throws Exception {
		return BillingPathHelper.getArchivePath(factuur.getAdmAdministratieNummer(), factuur.getHstFGebruiksgroepAtr(), factuur.getHstFBoekjaar());
	}

	private static IFSFile getXMLFile(AS400 host, HistorieFactuurkop factuur) throws Exception {
		return new IFSFile(host, getArchiefPad(factuur) + "/" + getFactuurArchiefNaam(null, factuur, ".xml"));
	}
}
