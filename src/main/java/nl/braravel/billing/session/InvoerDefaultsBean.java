package nl.braravel.billing.session;

import java.io.Serializable;

/**
 * Invoerstandaarden van de sessie; de sessie bewaart hem alleen (get/setInvoerDefaults).
 */
public class InvoerDefaultsBean implements Serializable {
}
