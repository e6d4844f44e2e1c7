// Stand-in for JTOpen's IFSFileOutputStream: writes a file of the host's IFS (a local file, see
// AS400); the folders of the path are made as needed.
package com.ibm.as400.access;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public class IFSFileOutputStream extends FilterOutputStream
{
	public IFSFileOutputStream(AS400 system, String name) throws IOException
	{
		super(open(system.getLocalFile(name)));
	}

	private static FileOutputStream open(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		return new FileOutputStream(file);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
	}
}
