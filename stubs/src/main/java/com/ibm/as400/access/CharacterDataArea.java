// Stand-in for JTOpen's CharacterDataArea: a data area of the host is the IFS file at its path
// /QSYS.LIB/<LIB>.LIB/<NAME>.DTAARA holding the value, padded to the declared length (see AS400).
package com.ibm.as400.access;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CharacterDataArea
{
	private final File file;
	private final String path;

	public CharacterDataArea(AS400 system, String path)
	{
		this.path = path;
		this.file = system.getLocalFile(path);
	}

	public int getLength() throws IOException
	{
		return read().length();
	}

	public String read() throws IOException
	{
		if (!file.exists())
			throw new FileNotFoundException("CPF1015 Data area " + path + " not found.");
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Writes from position 0; a shorter value is padded, a longer one cut to the length. */
	public void write(String value) throws IOException
	{
		int length = getLength();
		String padded = String.format("%-" + length + "s", value).substring(0, length);
		Files.write(file.toPath(), padded.getBytes(StandardCharsets.UTF_8));
	}
}
