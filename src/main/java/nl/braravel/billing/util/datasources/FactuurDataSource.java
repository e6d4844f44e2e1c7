/*
 * Supplies the values for printing one invoice. The constructor requires saved invoice lines, then
 * loads the DC data and the company data of the session's administration. getValue answers
 * relation keys from the DC data and company keys from the company data. It answers invoice and
 * line keys here and falls back to the base source otherwise. Building the "factuurregels" list
 * filters the lines and fills subtotalMap, which the later "subtotaal" lookups read, so that list
 * must be requested first.
 */
package nl.braravel.billing.util.datasources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.dbhelpers.CompanyDataHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jsql.QueryFactory;

public class FactuurDataSource extends BillingReportDataSource {
	   
	private Factuur factuur;
	private DCGegevensBean dcGegevensBean;
	/**
	 * Maps each closing subtotal row to the sum of the calculated amounts before it; it is rebuilt
	 * on each call to getFactuurregelsVoorAfdruk and stays null until then.
	 */
	private HashMap subtotalMap;
	private FactuurTemplateDataBean factuurTemplateDataBean;
	private CompanyDataDataBean companyData;
	
	public FactuurDataSource(Factuur factuur) throws Exception {
		this(factuur, ApiHelper.getDCGegevens(factuur));
	}

	public FactuurDataSource(Factuur factuur, DCGegevensBean dcGegevensBean) throws Exception {
		this(factuur, dcGegevensBean, null);
	}

	/**
	 * A null DC bean is fetched from the invoice, so all three constructors end with the same
	 * data; the saved-lines check runs before any loading.
	 */
	public FactuurDataSource(Factuur factuur, DCGegevensBean factuurAfdrukBean, FactuurTemplateDataBean factuurTemplateDataBean) throws Exception {
		super(factuur);
		this.factuur = factuur;
		this.factuurTemplateDataBean = factuurTemplateDataBean;
		
		if (!FactuurConnector.getInstance().hasSavedFactuurregels(factuur)) {
			throw new UserMessageException("msg-factuur-heeft-geen-factuurregels");
		}
		
		dcGegevensBean = factuurAfdrukBean;
		if (dcGegevensBean == null) {
			dcGegevensBean = ApiHelper.getDCGegevens(factuur);
		}

		companyData = CompanyDataHelper.getCompanyData(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
	}
	
	@Override
	public boolean hasNext(String path) throws Exception {
		return super.hasNext(path);
	}
	
	@Override
	public Object getValue(String key) throws Exception {
		System.out.println(key);

		// Keys starting with "relatie" come from the DC data, except "relatiekorting" keys, which
		// fall through to the base source.
		if (key.startsWith("relatie") && !key.startsWith("relatiekorting")) {

			if (key.equals("relatieIBAN")) {
				return ApiHelper.getRelatieIBAN(getAS400Connection(), BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(), dcGegevensBean.getStamcode(), dcGegevensBean.getRelatienummer());
			}

			// Drops the seven-letter prefix and calls the getter for the rest, so a key "relatieX"
			// reads the getter for "X"; null and "0" print as empty.
			String suffix = key.substring(7);
			String value = (String) MethodInvoker.invokeGetter(dcGegevensBean, suffix);
			if (value == null || "0".equals(value)) {
				value = "";
			}
			return value;

		} else  if (key.startsWith("bedrijfsgegeven") && companyData != null) {

			// "bedrijfsgegeven" is fifteen characters, so the remainder names the company data
			// getter; without company data, these keys go to the base source.
			String columnName = key.substring(15);
			String value = (String) MethodInvoker.invokeGetter(companyData, columnName);
			if (value == null || "0".equals(value)) {
				value = "";
			}
			return value;
		} else {
			return super.getValue(key);	
		}
	}
	
	@Override
	public Object getValue(Object object, String key) throws Exception {
		if (object instanceof Factuur) {
			Factuur factuur = (Factuur) object;
			if ("fktConceptNummer".equals(key)) {
				return Formathelper.trimLeadingZeroes(factuur.getFktConceptNummer());
			} else if ("factuurregels".equals(key)) {
				return getFactuurregelsVoorAfdruk(factuur);
			} else if ("factuurkortingregel".equals(key)) {
				return FactuurHelper.getKortingsregelVoorAfdruk(factuur);
			} else if ("relatiekortingregel".equals(key)) {
				return FactuurHelper.getKortingsregelVoorAfdruk(factuur);
			} else if ("btwregels".equals(key)) {
				return getBTWRegelsVoorAfdruk(factuur);
			} else if ("sluittekst".equalsIgnoreCase(key)) {
				return FactuurHelper.getSluittekstregelsVoorPDF(factuur);
			}
		} else if (object instanceof Factuurregel) {
			Factuurregel factuurregel = (Factuurregel) object;
			// A subtotal row prints only the sum that getFactuurregelsVoorAfdruk stored for it in
			// subtotalMap.
			if (FactuurregelHelper.isSubtotaalRegel(factuurregel.getFactuurregelDataBean())) {
				if ("subtotaal".equals(key)) {
					return Formathelper.getFormattedAmount((Long) subtotalMap.get(factuurregel));
				}
			} else if (FactuurregelHelper.isARegel(factuurregel.getFactuurregelDataBean())) {
				// On an A row, a zero calculated amount prints as blank rather than as a number.
				if ("fktRBerekendBedrag".equals(key) && ((Long)super.getValue(object, "fktRBerekendBedrag")).longValue() == 0) {
					return "";
				}
			}
			if ("tekstblok".equals(key)) {
				return FactuurHelper.getTekstblokAsString(factuur, factuurregel);
			} if ("fktRAantal".equals(key)) {
				// The quantity is a whole number with getFktRAantalDecAantal implied decimals:
				// 2500 with two gives 25.0, returned as "25", while 2550 gives 25.5, returned as a
				// double; zero prints blank.
				Long aantal = (Long)super.getValue(object, key);
				if (aantal.longValue() != 0) {
					int aantalDecimalenAantal = factuurregel.getFktRAantalDecAantal();
					if (aantalDecimalenAantal > 0) {
						double n = aantal.longValue() / Math.pow(10, aantalDecimalenAantal);
						if (Math.floor(n) == n) {
							return String.format("%.0f", n);
						} else {
							return n;
						}
					} else {
						return aantal;
					}
				} else {
					return "";
				}
			}
		}
		return super.getValue(object, key);
	}

	/**
	 * Keeps only VAT rows of neither kind "C" nor "F" with a nonblank getBTWToerekening, fetches a
	 * ToerekeningBean for each and sorts them by VAT percentage ascending; a comparison that
	 * throws counts as equal.
	 */
	private Collection getBTWRegelsVoorAfdruk(Factuur factuur) throws Exception {
		Collection btwRegels = factuur.getBTWgegevensCollection(QueryFactory.create());
		ArrayList btwRegelsVoorAfdruk = new ArrayList();
		Iterator iterator = btwRegels.iterator();
		while (iterator.hasNext()) {
			BTWGegevens btwRegel = (BTWGegevens)iterator.next();
			if (!"C".equals(btwRegel.getFktRSoortRegel()) && !"F".equals(btwRegel.getFktRSoortRegel())) {
				String toerekening = btwRegel.getBTWToerekening().trim();
				if (toerekening.length() != 0) {
					ToerekeningBean bean = ApiHelper.getBTWToerekening(factuur, getAS400Connection(), BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(), BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar(), btwRegel);
					btwRegelsVoorAfdruk.add(bean);
				}
			}
		}
		Collections.sort(btwRegelsVoorAfdruk, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				try {
					ToerekeningBean p1 = (ToerekeningBean)o1;
					ToerekeningBean p2 = (ToerekeningBean)o2;

					return p1.getBTWPercentage().compareTo(p2.getBTWPercentage());
				} catch (Exception e) {
					return 0;
				}
			} });
		return btwRegelsVoorAfdruk;
	}

	/**
	 * Skips lines of kind "C" and "F". Subtotal rows work in pairs: the first opens a sum and is
	 * not listed, and the second is listed and stored with the sum of fktRBerekendBedrag of the
	 * lines between them. For example, S, 100, 250, S lists 100, 250 and S with the subtotal 350,
	 * and an opener without a closer is dropped.
	 */
	private Collection getFactuurregelsVoorAfdruk(Factuur factuur) throws Exception {
		Collection factuurregels = factuur.getFactuurregelCollection(QueryFactory.create());
		ArrayList factuurregelsVoorAfdruk = new ArrayList();
		long subtotal = 0;
		boolean subtotalling = false;
		subtotalMap = new HashMap();
		Iterator iterator = factuurregels.iterator();
		while (iterator.hasNext()) {
			Factuurregel factuurregel = (Factuurregel)iterator.next();
			if (!"C".equals(factuurregel.getFktRSoortRegel()) && !"F".equals(factuurregel.getFktRSoortRegel())) {
				if (FactuurregelHelper.isSubtotaalRegel(factuurregel.getFactuurregelDataBean())) {
					if (!subtotalling) {
						subtotal = 0;
						subtotalling = true;
					} else {
						factuurregelsVoorAfdruk.add(factuurregel);
						subtotalMap.put(factuurregel, Long.valueOf(subtotal));
						subtotalling = false;
					}
				} else {
					if (subtotalling) {
						subtotal += factuurregel.getFktRBerekendBedrag();
					}
					factuurregelsVoorAfdruk.add(factuurregel);
				}
			}
		}
		return factuurregelsVoorAfdruk;
	}
}
