// Stand-in for JTOpen's CommandCall: the host accepts every CL command and logs it in its history
// log (the IFS file /QHST.log of the system, see AS400); the completion message names the command.
package com.ibm.as400.access;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class CommandCall
{
	private final AS400 system;
	private AS400Message[] messages = new AS400Message[0];

	public CommandCall(AS400 system)
	{
		this.system = system;
	}

	public boolean run(String command) throws Exception
	{
		File log = system.getLocalFile("/QHST.log");
		log.getParentFile().mkdirs();
		String line = new java.sql.Timestamp(System.currentTimeMillis()) + " " + system.getUserId() + " " + command + System.lineSeparator();
		Files.write(log.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		String verb = command.trim().split("[ (]")[0];
		messages = new AS400Message[] { new AS400Message("Command " + verb + " completed.") };
		return true;
	}

	public AS400Message[] getMessageList()
	{
		return messages;
	}
}
