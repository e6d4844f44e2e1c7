// Stand-in for the maker's FIS library: an administration given by fixed company, office and book year.
package nl.quarara.fis.common.util;

import java.io.Serializable;
import java.math.BigDecimal;

public class AdministrationProviderImpl implements AdministrationProvider, Serializable
{
	private final BigDecimal company;
	private final BigDecimal office;
	private final BigDecimal bookyear;

	public AdministrationProviderImpl(BigDecimal company, BigDecimal office, BigDecimal bookyear)
	{
		this.company = company;
		this.office = office;
		this.bookyear = bookyear;
	}

	public BigDecimal getBookyear() { return bookyear; }
	public BigDecimal getCompany() { return company; }
	public BigDecimal getOffice() { return office; }
}
