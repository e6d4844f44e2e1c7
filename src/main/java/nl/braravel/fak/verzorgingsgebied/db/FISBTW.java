package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * De BTW-instellingen van het financiele pakket per bedrijf, vestiging, boekjaar en toerekening (tabel FISBTW).
 */
public interface FISBTW extends BusinessObject {

	java.math.BigDecimal getFISPercentageRekenen() throws Exception;
	String getBerekeningswijze() throws Exception;
	String getVerrekeningswijze() throws Exception;
}
