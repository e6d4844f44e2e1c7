/*
 * Read access to an administration record, exposing only its administration number.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Een administratie (tabel ADMINISTRATIE).
 */
public interface Administratie extends BusinessObject {

	String getAdmAdministratieNummer() throws Exception;
}
