/*
 * Follows the same call cycle as the other PCML adapters. The constructor loads the upjbupr
 * document and sets starting values for all four parameters. Callers set PATH, FACTUUR and
 * CONCEPT, invoke() calls UPJBUPR, and getReturnCode() reads the result.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Neemt de bijlagen van het concept in PATH over voor de definitieve factuur.
 */
public class UpjbuprAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.braravel.fak.api.as400.adapter.pcml.upjbupr";
	static final String PGMNAME = "UPJBUPR";

	public UpjbuprAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	@Override
	public java.lang.String getReturnCode() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".ReturnCode");
	}

	public void setPATH(java.lang.String PATH) throws PcmlException {
		// Each element path is PGMNAME followed by the element name. "UPJBUPR.PATH" must therefore
		// match the element name in the PCML document.
		pcml.setValue(PGMNAME + ".PATH",PATH);
	}

	public void setFACTUUR(java.lang.String FACTUUR) throws PcmlException {
		pcml.setValue(PGMNAME + ".FACTUUR",FACTUUR);
	}

	public void setCONCEPT(java.lang.String CONCEPT) throws PcmlException {
		pcml.setValue(PGMNAME + ".CONCEPT",CONCEPT);
	}

	@Override
	protected void initialize() throws PcmlException {
		// ReturnCode gets a starting value here together with the inputs. The program's own code
		// is only there after invoke().
		pcml.setValue(PGMNAME + ".ReturnCode", "");
		pcml.setValue(PGMNAME + ".PATH", "");
		pcml.setValue(PGMNAME + ".FACTUUR", "");
		pcml.setValue(PGMNAME + ".CONCEPT", "");
	}

	@Override
	protected String getPcmlName() { return PCMLNAME; }
	@Override
	protected String getPgmName() { return PGMNAME; }

}
