package nl.braravel.fak.session;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.db.InvoiceProcess;

/**
 * De FAK-aanmelding van een factuurproces: het proces en de verbinding waarop is aangemeld.
 */
public class FAKProcessBean implements Serializable
{
	private final BillingConnection connection;
	private final InvoiceProcess invoiceProcess;

	public FAKProcessBean(BillingConnection connection, InvoiceProcess invoiceProcess)
	{
		this.connection = connection;
		this.invoiceProcess = invoiceProcess;
	}
}
