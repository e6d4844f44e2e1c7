/*
 * Builds the PDF of a processed invoice in three steps that callers chain. getXHTMLForInvoicePDF
 * writes the historical invoice header and the debtor's shipping data as a small XHTML page.
 * createPDFByteArrayFromXHTML parses that page and draws each h1, p and tr element as one line of
 * text. mergeInvoiceWithPDFs appends the PDF attachments after the result. No state is kept
 * between calls, and only mergeInvoiceWithPDFs uses the connection, to read attachments whose
 * bytes are not stored.
 */
package nl.braravel.billing.util.helpers;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;

/**
 * De PDF van een verwerkte factuur: XHTML van de historische factuur en de relatie, daarvan een PDF (een regel per
 * h1, p en tr), en eventueel samengevoegd met PDF-bijlagen.
 */
public class BillingPDFHelper {

	public static StringBuffer getXHTMLForInvoicePDF(BillingConnection connection, InvoiceProcess invoiceProcess) throws Exception {
		HistorieFactuurkop factuur = (HistorieFactuurkop) invoiceProcess.getObject();
		String nummer = String.valueOf(factuur.getHstFNummer()).trim();
		StringBuffer xhtml = new StringBuffer("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Factuur ");
		xhtml.append(nummer).append("</title></head><body><h1>Factuur ").append(nummer).append("</h1><table>");
		// The date is kept as a number in CYYMMDD (or YYYYMMDD) form and is turned into
		// dd-MM-yyyy. For example, 1160301 gives year 1900 + 116 = 2016, month 03 and day 01, so
		// "01-03-2016".
		row(xhtml, "Factuurdatum", Formathelper.getFormattedDate(Integer.valueOf(String.valueOf(factuur.getHstFDatum()).trim())));
		row(xhtml, "Administratie", factuur.getAdmAdministratieNummer());
		row(xhtml, "Gebruiksgroep", factuur.getHstFGebruiksgroepAtr());
		row(xhtml, "Boekjaar", factuur.getHstFBoekjaar());
		row(xhtml, "Debiteur", factuur.getHstFStamkode() + " " + factuur.getHstFDebiteurnummer());
		// DCALE1 is called with e-facturatie "N". A non-blank return code throws, so a debtor
		// without shipping data stops the whole PDF.
		DCGegevensBean relatie = ApiHelper.getDCGegevens(factuur);
		row(xhtml, "Aan", relatie.getNaam());
		row(xhtml, "", relatie.getAdres());
		row(xhtml, "", relatie.getPostcode() + " " + relatie.getPlaats());
		row(xhtml, "Conceptnummer", factuur.getHstFOorsprConceptnr());
		row(xhtml, "Omschrijving", factuur.getHstFReferentieOmschr());
		return xhtml.append("</table></body></html>");
	}

	private static void row(StringBuffer xhtml, String label, Object value) {
		// Escaping keeps the page well-formed for the XML parser in createPDFByteArrayFromXHTML.
		// The & is replaced first so the entities made for < and > are not escaped a second time.
		// A null value prints as "null".
		String text = String.valueOf(value).trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xhtml.append("<tr><td>").append(label).append("</td><td>").append(text).append("</td></tr>");
	}

	public static byte[] createPDFByteArrayFromXHTML(BillingConnection connection, InvoiceProcess invoiceProcess, StringBuffer xhtml) throws Exception {
		// getElementsByTagName("*") returns every element in document order, so the h1 is drawn
		// before the table rows. The default factory is not namespace-aware, so getTagName gives
		// plain names such as "tr".
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xhtml.toString()))).getElementsByTagName("*");
		PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
		PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
		try (PDDocument pdf = new PDDocument()) {
			PDPageContentStream page = null;
			float y = 0;
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				String tag = element.getTagName();
				if (!tag.equals("h1") && !tag.equals("p") && !tag.equals("tr")) {
					continue;
				}
				// A new page is started before the first drawn element and whenever the cursor
				// drops below 60 points. The open content stream must be closed before the next
				// one is made. On the default Letter page, 792 points high, y starts at 732.
				if (page == null || y < 60) {
					if (page != null) page.close();
					PDPage p = new PDPage();
					pdf.addPage(p);
					page = new PDPageContentStream(pdf, p);
					y = p.getMediaBox().getHeight() - 60;
				}
				// Een tabelrij: de cellen in kolommen naast elkaar.
				NodeList cells = tag.equals("tr") ? element.getElementsByTagName("td") : null;
				// In a row, cell c is drawn at x = 60 + c * 160, so the label sits at 60 and the
				// value at 220. An h1 or p is drawn as a single cell holding its whole text
				// content.
				int n = cells == null ? 1 : cells.getLength();
				for (int c = 0; c < n; c++) {
					// Characters outside 0x20-0x7E and 0xA0-0xFF, such as newlines or the euro
					// sign, become "?". This keeps the text within what the standard Helvetica
					// font can show, so showText does not fail on it.
					String text = (cells == null ? element : cells.item(c)).getTextContent().replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?");
					page.beginText();
					page.setFont(tag.equals("h1") ? bold : font, tag.equals("h1") ? 16 : 10);
					page.newLineAtOffset(60 + c * 160, y);
					page.showText(text);
					page.endText();
				}
				// The 16-point heading takes 30 points and each 10-point line takes 15. For
				// example, the h1 is at 732, the first row at 702 and the next at 687.
				y -= tag.equals("h1") ? 30 : 15;
			}
			// The last stream is closed before saving. The document itself is closed by
			// try-with-resources after its bytes are copied out.
			if (page != null) page.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pdf.save(out);
			return out.toByteArray();
		}
	}

	/** Voegt de PDF-bijlagen (InvoiceAttachments) achter de factuur toe. */
	public static byte[] mergeInvoiceWithPDFs(BillingConnection connection, byte[] invoicePdf, ArrayList attachments) throws Exception {
		PDFMergerUtility merger = new PDFMergerUtility();
		ArrayList<PDDocument> sources = new ArrayList<PDDocument>();
		// Each source document stays open until the invoice is saved, because appended pages still
		// depend on it. The finally block closes them even when loading or merging fails.
		try (PDDocument invoice = Loader.loadPDF(invoicePdf)) {
			for (Object o : attachments) {
				InvoiceAttachments attachment = (InvoiceAttachments) o;
				byte[] bytes = attachment.getAttachment();
				if (bytes == null || bytes.length == 0) {
					// With no stored bytes, the attachment is read from the IFS file path/name.
					bytes = Filehelper.getBytesFromIFSFile(connection, attachment.getPath() + "/" + attachment.getName());
				}
				PDDocument source = Loader.loadPDF(bytes);
				sources.add(source);
				merger.appendDocument(invoice, source);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			invoice.save(out);
			return out.toByteArray();
		} finally {
			for (PDDocument source : sources) source.close();
		}
	}
}
