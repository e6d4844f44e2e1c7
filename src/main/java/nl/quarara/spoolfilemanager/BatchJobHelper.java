package nl.quarara.spoolfilemanager;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;

import nl.quarara.spoolfilemanager.helpers.LoginHelper;

public class BatchJobHelper
{
	/**
	 * Voert een CL-commando uit op het systeem van de aanmelding; geeft de teksten van de
	 * berichten terug.
	 */
	public static String[] runCommand(LoginHelper loginHelper, String clCommand) throws Exception
	{
		CommandCall command = new CommandCall(loginHelper.getAs400());
		command.run(clCommand);
		AS400Message[] messages = command.getMessageList();
		String[] texts = new String[messages.length];
		for (int i = 0; i < messages.length; i++)
			texts[i] = messages[i].getText();
		return texts;
	}
}
