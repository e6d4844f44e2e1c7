package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

/**
 * De bedrijfsgegevens van een administratie (tabel COMPANYDATA van de database "billing").
 */
public interface CompanyData extends BusinessObject {

	CompanyDataDataBean getCompanyDataDataBean() throws Exception;
}
