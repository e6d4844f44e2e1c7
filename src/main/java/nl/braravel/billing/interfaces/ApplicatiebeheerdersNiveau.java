package nl.braravel.billing.interfaces;

/**
 * Marks a screen for application administrators.
 */
public interface ApplicatiebeheerdersNiveau {
}
