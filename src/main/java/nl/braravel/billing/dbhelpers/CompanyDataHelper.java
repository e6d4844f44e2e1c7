/*
 * Looks up the company details of an administration, using its code as primary key, and returns
 * them as a bean.
 */
package nl.braravel.billing.dbhelpers;

import nl.braravel.billing.db.CompanyData;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Manager;

public class CompanyDataHelper {

	/** De bedrijfsgegevens van de administratie; null als die er niet zijn. */
	public static CompanyDataDataBean getCompanyData(String administratieCode) throws Exception {
		try {
			return new Manager<CompanyData>(CompanyData.class, DBData.getDefaultDBData("billing")).findByPrimaryKey(administratieCode).getCompanyDataDataBean();
		} catch (Exception notFound) {
			return null;
		}
	}
}
