// Stand-in for the maker's FIS library: gives the company, office and book year of an administration.
package nl.quarara.fis.common.util;

import java.math.BigDecimal;

public interface AdministrationProvider
{
	BigDecimal getBookyear() throws Exception;

	BigDecimal getCompany() throws Exception;

	BigDecimal getOffice() throws Exception;
}
