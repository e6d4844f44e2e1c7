package nl.braravel.billing.renderer;

import nl.quarara.esp.servlet.Configuration;

/**
 * The renderer of the billing screens; holds the ESP configuration.
 */
public class BillingRenderer {

	public static Configuration configuration = new Configuration();
}
