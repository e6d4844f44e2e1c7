package nl.braravel.fak.qgpl.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Per gebruiker de versie van FAK waarin hij werkt (tabel FAK400VERSIEAANMELD in QGPL): 1 is de productieomgeving.
 */
public interface FAK400Versieaanmeld extends BusinessObject {

	String getVersieIndicatie() throws Exception;
}
