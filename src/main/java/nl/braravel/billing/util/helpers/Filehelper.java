/*
 * Reads and writes whole files on the IFS of the given AS400 connection. Each call opens one
 * stream and closes it in finally, even when the read or write fails.
 */
package nl.braravel.billing.util.helpers;

import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;

/** Bestanden op de IFS van het systeem van de verbinding. */
public class Filehelper {

	/** Schrijft (of overschrijft) het bestand; ontbrekende mappen worden aangemaakt. */
	public static void writeIFSFile(AS400 connection, String path, byte[] data) throws Exception {
		// The parent folder is the text before the last '/', kept to at least one character. For
		// example, "/a/b/c.txt" makes "/a/b" and "/x.txt" makes "/".
		new IFSFile(connection, path.substring(0, Math.max(path.lastIndexOf('/'), 1))).mkdirs();
		OutputStream out = new IFSFileOutputStream(connection, path);
		try {
			out.write(data, 0, data.length);
		} finally {
			out.close();
		}
	}

	public static void writeIFSFile(AS400 connection, IFSFile file, byte[] data) throws Exception {
		writeIFSFile(connection, file.getPath(), data);
	}

	public static byte[] getBytesFromIFSFile(AS400 connection, String path) throws Exception {
		InputStream in = new IFSFileInputStream(connection, path);
		try {
			// The whole file is read into memory at once.
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}
}
