/*
 * Implements Apvoxfr by reading and writing the fields of the APVOXFR program entry in the PCML
 * document held by the inherited pcml object. Every accessor addresses its value as PGMNAME plus a
 * dot and the field name, for example APVOXFR.HstFNummer, and casts what it reads to String.
 * initialize sets all four fields, ReturnCode included, to empty strings. getPcmlName and
 * getPgmName hand the superclass the document resource name and the program name.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.braravel.fak.api.Apvoxfr;

public class ApvoxfrAdapter extends PcmlAdapter implements Apvoxfr {

	static final String PCMLNAME = "nl.braravel.fak.api.as400.adapter.pcml.apvoxfr";
	static final String PGMNAME = "APVOXFR";

	public ApvoxfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	@Override
	public java.lang.String getReturnCode() throws PcmlException {
		// The cast requires the PCML value to be a String; any other type raises
		// ClassCastException here.
		return (java.lang.String) pcml.getValue(PGMNAME + ".ReturnCode");
	}

	public void setReturnCode(java.lang.String ReturnCode) throws PcmlException {
		pcml.setValue(PGMNAME + ".ReturnCode",ReturnCode);
	}

	@Override
	public java.lang.String getAdmAdministratieNummer() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".AdmAdministratieNummer");
	}

	@Override
	public void setAdmAdministratieNummer(java.lang.String AdmAdministratieNummer) throws PcmlException {
		pcml.setValue(PGMNAME + ".AdmAdministratieNummer",AdmAdministratieNummer);
	}

	@Override
	public java.lang.String getHstFOorsprConceptnr() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".HstFOorsprConceptnr");
	}

	@Override
	public void setHstFOorsprConceptnr(java.lang.String HstFOorsprConceptnr) throws PcmlException {
		pcml.setValue(PGMNAME + ".HstFOorsprConceptnr",HstFOorsprConceptnr);
	}

	@Override
	public java.lang.String getHstFNummer() throws PcmlException {
		return (java.lang.String) pcml.getValue(PGMNAME + ".HstFNummer");
	}

	@Override
	public void setHstFNummer(java.lang.String HstFNummer) throws PcmlException {
		pcml.setValue(PGMNAME + ".HstFNummer",HstFNummer);
	}

	@Override
	protected void initialize() throws PcmlException {
		// ReturnCode is cleared along with the three interface fields, so a fresh state holds no
		// leftover code.
		setReturnCode("");
		setAdmAdministratieNummer("");
		setHstFOorsprConceptnr("");
		setHstFNummer("");
	}

	@Override
	protected String getPcmlName() { return PCMLNAME; }
	@Override
	protected String getPgmName() { return PGMNAME; }

}
