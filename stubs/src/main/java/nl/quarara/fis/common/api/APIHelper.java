// Stand-in for the maker's FIS library: runs a FIS API call on the host.
package nl.quarara.fis.common.api;

public class APIHelper
{
	public static void execute(FCALSTMAPI api) throws Exception
	{
		api.execute();
	}
}
