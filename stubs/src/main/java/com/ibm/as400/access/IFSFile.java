// Stand-in for JTOpen's IFSFile: a file of the host's IFS, kept as a local file (see AS400).
package com.ibm.as400.access;

import java.io.File;
import java.io.Serializable;

public class IFSFile implements Serializable
{
	private final AS400 system;
	private final String path;

	public IFSFile(AS400 system, String path)
	{
		this.system = system;
		this.path = path;
	}

	public String getPath() { return path; }
	public String getName() { return path.substring(path.lastIndexOf('/') + 1); }
	public boolean exists() { return getLocalFile().exists(); }
	public boolean delete() { return getLocalFile().delete(); }
	public boolean mkdirs() { return getLocalFile().mkdirs(); }

	/** Null when the path is no folder, as on the host. */
	public IFSFile[] listFiles()
	{
		String[] names = getLocalFile().list();
		if (names == null)
			return null;
		java.util.Arrays.sort(names);
		IFSFile[] files = new IFSFile[names.length];
		for (int i = 0; i < names.length; i++)
			files[i] = new IFSFile(system, path + "/" + names[i]);
		return files;
	}

	public boolean renameTo(IFSFile file)
	{
		return getLocalFile().renameTo(file.getLocalFile());
	}

	private File getLocalFile()
	{
		return system.getLocalFile(path);
	}
}
