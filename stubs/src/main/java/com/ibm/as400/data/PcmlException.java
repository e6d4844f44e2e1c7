// Stand-in for JTOpen's PcmlException: a failure of a PCML document or of its program call.
package com.ibm.as400.data;

public class PcmlException extends Exception
{
	public PcmlException(String message)
	{
		super(message);
	}
}
