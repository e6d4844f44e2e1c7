// Stand-in for JTOpen's AS400Message: a host message (text only).
package com.ibm.as400.access;

public class AS400Message
{
	private final String text;

	public AS400Message(String text) { this.text = text; }

	public String getText() { return text; }
}
