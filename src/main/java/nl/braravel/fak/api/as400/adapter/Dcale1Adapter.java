/*
 * Gives typed access to the parameters of the DCALE1 program through the PCML document kept by
 * PcmlAdapter. Four setters fill the inputs (administration, stamcode, relation and e-facturatie
 * flag), and getters read the return code and the shipping outputs. ApiHelper.getDCGegevens sets
 * the inputs, calls invoke, checks the return code and then reads the outputs. Every accessor
 * addresses its field as "DCALE1." plus the field name, so these names must match the elements in
 * the PCML document.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Verzendgegevens (DC) van een debiteur; E1EFAC J geeft die van e-facturatie.
 */
public class Dcale1Adapter extends PcmlAdapter {

	/**
	 * This is the resource name of the PCML document. PGMNAME must equal the program element
	 * inside it, because every field path starts with it.
	 */
	static final String PCMLNAME = "nl.braravel.fak.api.as400.adapter.pcml.dcale1";
	static final String PGMNAME = "DCALE1";

	public Dcale1Adapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	@Override
	public java.lang.String getReturnCode() throws PcmlException {
		// The value is cast to String, so a blank string means the call succeeded.
		return (java.lang.String) pcml.getValue(PGMNAME + ".ReturnCode");
	}

	public void setE1ADM(java.lang.String E1ADM) throws PcmlException {
		pcml.setValue(PGMNAME + ".E1ADM",E1ADM);
	}

	public void setE1STK(java.lang.String E1STK) throws PcmlException {
		pcml.setValue(PGMNAME + ".E1STK",E1STK);
	}

	public void setE1REL(java.lang.String E1REL) throws PcmlException {
		pcml.setValue(PGMNAME + ".E1REL",E1REL);
	}

	public void setE1EFAC(java.lang.String E1EFAC) throws PcmlException {
		pcml.setValue(PGMNAME + ".E1EFAC",E1EFAC);
	}

	public java.lang.String getE1ELDC() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1ELDC");
	}

	public java.lang.String getE1SXML() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1SXML");
	}

	public java.lang.String getE1MVER() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1MVER");
	}

	public java.lang.String getE1AFDR() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1AFDR");
	}

	public java.lang.String getE1NAAM() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1NAAM");
	}

	public java.lang.String getE1ADRS() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1ADRS");
	}

	public java.lang.String getE1PCOD() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1PCOD");
	}

	public java.lang.String getE1PLTS() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".E1PLTS");
	}

	@Override
	protected void initialize() throws PcmlException {
		// Sets all thirteen fields, the inputs, the outputs and the return code, to empty strings.
		pcml.setValue(PGMNAME + ".ReturnCode", "");
		pcml.setValue(PGMNAME + ".E1ADM", "");
		pcml.setValue(PGMNAME + ".E1STK", "");
		pcml.setValue(PGMNAME + ".E1REL", "");
		pcml.setValue(PGMNAME + ".E1EFAC", "");
		pcml.setValue(PGMNAME + ".E1ELDC", "");
		pcml.setValue(PGMNAME + ".E1SXML", "");
		pcml.setValue(PGMNAME + ".E1MVER", "");
		pcml.setValue(PGMNAME + ".E1AFDR", "");
		pcml.setValue(PGMNAME + ".E1NAAM", "");
		pcml.setValue(PGMNAME + ".E1ADRS", "");
		pcml.setValue(PGMNAME + ".E1PCOD", "");
		pcml.setValue(PGMNAME + ".E1PLTS", "");
	}

	/**
	 * These two methods give PcmlAdapter the document and program names declared above.
	 */
	@Override
	protected String getPcmlName() { return PCMLNAME; }
	@Override
	protected String getPgmName() { return PGMNAME; }

}
