/*
 * Declares the three string parameters of the APVOXFR call as get/set pairs on top of FAKAPI;
 * ApvoxfrAdapter implements them against a PCML document.
 */
package nl.braravel.fak.api;

public interface  Apvoxfr extends FAKAPI {

  java.lang.String getAdmAdministratieNummer() throws Exception;
  void setAdmAdministratieNummer(java.lang.String admAdministratieNummer) throws Exception;
  java.lang.String getHstFOorsprConceptnr() throws Exception;
  void setHstFOorsprConceptnr(java.lang.String hstFOorsprConceptnr) throws Exception;
  java.lang.String getHstFNummer() throws Exception;
  void setHstFNummer(java.lang.String hstFNummer) throws Exception;
}
