package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * De gegevens van een Gebruiker; de applicatie leest of schrijft er geen.
 */
public class GebruikerDataBean implements Serializable {
}
