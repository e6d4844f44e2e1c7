package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Het sjabloon waarmee een factuur wordt afgedrukt; de afdruk gebruikt er (nog) geen gegevens van.
 */
public class FactuurTemplateDataBean implements Serializable {
}
