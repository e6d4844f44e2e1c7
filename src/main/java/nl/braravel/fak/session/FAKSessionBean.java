package nl.braravel.fak.session;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.session.BillingSessionBean;
import nl.braravel.billing.util.BillingFormatter;
import nl.braravel.dbdata.FAKDBData;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.Verzorgingsgebied;
import nl.braravel.fak.algemeen.db.VerzorgingsgebiedManagerFactory;

/**
 * De sessie van FAK: na de aanmelding van BillingSessionBean de gegevens van het laatst gebruikte
 * verzorgingsgebied, de gebruiksgroep en het boekjaar van de gebruiker, en de formatter van bedragen.
 */
public class FAKSessionBean extends BillingSessionBean {

	public FAKSessionBean() throws Exception {
		super();
		Gebruiker gebruiker = getGebruiker();
		Verzorgingsgebied verzorgingsgebied = VerzorgingsgebiedManagerFactory.getInstance().findByPrimaryKey(gebruiker.getVorigVerzGebied());
		billingDataLibrary = verzorgingsgebied.getVerzGebiedBibliotheek().trim();
		BillingDBPersistenceManager.setVerzorgingsgebiedDataBase(new FAKDBData("verzorgingsgebied", system, billingDataLibrary, user, password));
		gebruiksgroepCode = gebruiker.getVorigGebrGroep().trim();
		gebruiksgroepBoekjaar = gebruiker.getVorigBoekjaar().trim();
	}

	/** Bedragen in centen: 2 decimalen, scheidingstekens van het systeem. */
	public BillingFormatter getAmountFormatter() {
		if (amountFormatter == null) amountFormatter = new Formatter(2);
		return amountFormatter;
	}

	private static class Formatter extends BillingFormatter {
		Formatter(int decimals) {
			super(decimals, null);
		}
	}
}
