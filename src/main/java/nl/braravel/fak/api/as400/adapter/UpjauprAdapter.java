/*
 * Wraps a single program call made through a PCML document. Construction loads the document and
 * initialize() gives each parameter a starting value. Callers then set PathXml and Factuur, call
 * invoke(), and afterwards read ReturnCode.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Meldt de gearchiveerde XML van een factuur aan.
 */
public class UpjauprAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.braravel.fak.api.as400.adapter.pcml.upjaupr";
	static final String PGMNAME = "UPJAUPR";

	public UpjauprAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	@Override
	public java.lang.String getReturnCode() throws PcmlException {
		// Read this after invoke(). The cast expects the PCML element to yield a String.
		return (java.lang.String) pcml.getValue(PGMNAME + ".ReturnCode");
	}

	public void setPathXml(java.lang.String PathXml) throws PcmlException {
		pcml.setValue(PGMNAME + ".PathXml",PathXml);
	}

	public void setFactuur(java.lang.String Factuur) throws PcmlException {
		pcml.setValue(PGMNAME + ".Factuur",Factuur);
	}

	@Override
	protected void initialize() throws PcmlException {
		// initialize() runs from the PcmlAdapter constructor, before this class's constructor
		// body. PGMNAME is a compile-time constant, so it can already be used here.
		pcml.setValue(PGMNAME + ".ReturnCode", "");
		pcml.setValue(PGMNAME + ".PathXml", "");
		pcml.setValue(PGMNAME + ".Factuur", "");
	}

	@Override
	protected String getPcmlName() { return PCMLNAME; }
	@Override
	protected String getPgmName() { return PGMNAME; }

}
