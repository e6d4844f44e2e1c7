package example;

/**
 * The one short example: plays the host's part (the user's login, typing, choosing, pressing) and the
 * callers of the public calls, in the order a user would meet them.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SessionExample.run();
		SettingsScreenExample.run();
		ConceptScreenExample.run();
		PrintValuesExample.run();
		ProcessingExample.run();
		ApvoxfrExample.run();
		BankCodeExample.run();
		SpoolDatabaseExample.run();
		LayoutColumnsExample.run();
		// the invoice poller keeps its thread alive
		System.exit(0);
	}
}
