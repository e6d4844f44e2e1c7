// Stand-in for JTOpen's IFSFileOutputStream: writes a file of the host's IFS (a local file, see AS400).
package com.ibm.as400.access;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public class IFSFileOutputStream extends FilterOutputStream
{
	public IFSFileOutputStream(AS400 system, String name) throws IOException
	{
		super(new FileOutputStream(system.getLocalFile(name)));
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
	}
}
