// Stand-in for the maker's mail library: a named document (file name, MIME type, content).
package nl.quarara.mail;

public class Attachment {
	private final String fileName;
	private final String mimeType;
	private final byte[] data;

	public Attachment(String fileName, String mimeType, byte[] data) {
		this.fileName = fileName;
		this.mimeType = mimeType;
		this.data = data;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getData() {
		return data;
	}
}
