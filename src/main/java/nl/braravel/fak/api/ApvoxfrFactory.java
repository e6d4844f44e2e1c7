/*
 * Each getInstance call builds a new ApvoxfrAdapter on the AS400 connection from
 * BillingConnectionHelper and exposes it only as an Apvoxfr.
 */
package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.api.as400.adapter.ApvoxfrAdapter;

public class ApvoxfrFactory implements Serializable
{
  public Apvoxfr getInstance() throws Exception
  {
    return new ApvoxfrAdapter(BillingConnectionHelper.getAS400Connection());
  }
}
