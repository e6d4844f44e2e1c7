package nl.braravel.billing.util.helpers;

/**
 * Base of the package's screen helpers (layout strings, field factories).
 */
public class ScreenHelper {
}
