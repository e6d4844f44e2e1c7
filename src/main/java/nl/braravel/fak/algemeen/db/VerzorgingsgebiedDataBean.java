package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * De gegevens van een Verzorgingsgebied; de applicatie leest of schrijft er geen.
 */
public class VerzorgingsgebiedDataBean implements Serializable {
}
