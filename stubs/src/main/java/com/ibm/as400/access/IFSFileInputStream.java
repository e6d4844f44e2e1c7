// Stand-in for JTOpen's IFSFileInputStream: reads a file of the host's IFS (a local file, see AS400).
package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public class IFSFileInputStream extends FilterInputStream
{
	public IFSFileInputStream(AS400 system, String name) throws IOException
	{
		super(new FileInputStream(system.getLocalFile(name)));
	}
}
