package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * De gegevens van een AutorisatieVerzorgingsgebied; de applicatie leest of schrijft er geen.
 */
public class AutorisatieVerzorgingsgebiedDataBean implements Serializable {
}
