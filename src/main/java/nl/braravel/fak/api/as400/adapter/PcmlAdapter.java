package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import nl.braravel.fak.api.FAKAPI;

/**
 * Basis van de programma-aanroepen via PCML: het PCML-document van de subklasse op de verbinding,
 * met beginwaarden uit initialize().
 */
public abstract class PcmlAdapter implements FAKAPI
{
	protected ProgramCallDocument pcml;

	public PcmlAdapter(AS400 asCon) throws PcmlException
	{
		pcml = new ProgramCallDocument(asCon, getPcmlName());
		initialize();
	}

	public abstract String getReturnCode() throws PcmlException;

	protected abstract void initialize() throws PcmlException;

	protected abstract String getPcmlName();

	protected abstract String getPgmName();

	public void invoke() throws PcmlException
	{
		pcml.callProgram(getPgmName());
	}
}
