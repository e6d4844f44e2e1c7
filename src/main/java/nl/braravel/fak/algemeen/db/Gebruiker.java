/*
 * Declares the user business object, whose thirteen properties each come with a string constant
 * that holds the property's camelCase name. Changes go through per-field setters or through update
 * with a GebruikerDataBean, a data-bean view can be obtained, and delete is redeclared. Every
 * property except gebruikersCode has a setter, so the user code cannot be changed through this
 * interface once an instance exists.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

public interface Gebruiker extends BusinessObject
{
  String GEBRUIKERS_NAAM = "gebruikersNaam";

  java.lang.String getGebruikersNaam() throws Exception;

  String VORIG_BOEKJAAR = "vorigBoekjaar";

  java.lang.String getVorigBoekjaar() throws Exception;

  String TIM_GEBRUIKER = "timGebruiker";

  java.lang.String getTimGebruiker() throws Exception;

  String VORIG_GEBR_GROEP = "vorigGebrGroep";

  java.lang.String getVorigGebrGroep() throws Exception;

  String GEBR_SECURITY_KONTROLE = "gebrSecurityKontrole";

  java.lang.String getGebrSecurityKontrole() throws Exception;

  String TIM_DATUM = "timDatum";

  /**
   * timDatum and timTijd are the only int properties; all the other getters return String, so
   * callers must pass numeric values to these two setters.
   */
  int getTimDatum() throws Exception;

  /**
   * The constant keeps the numeric suffix exactly as written, so any lookup of this property by
   * name must use groepGebruikersCod12758 in full.
   */
  String GROEP_GEBRUIKERS_COD12758 = "groepGebruikersCod12758";

  java.lang.String getGroepGebruikersCod12758() throws Exception;

  String GEBRUIKERS_CODE = "gebruikersCode";

  java.lang.String getGebruikersCode() throws Exception;

  String TIM_WERKSTATION = "timWerkstation";

  java.lang.String getTimWerkstation() throws Exception;

  String TIM_TIJD = "timTijd";

  int getTimTijd() throws Exception;

  String GEBR_INDICATIE_GROEP = "gebrIndicatieGroep";

  java.lang.String getGebrIndicatieGroep() throws Exception;

  String VORIG_VERZ_GEBIED = "vorigVerzGebied";

  java.lang.String getVorigVerzGebied() throws Exception;

  String GEBR_AUT_CODE = "gebrAutCode";

  java.lang.String getGebrAutCode() throws Exception;

// Wijzig methoden

  void setGebruikersNaam(java.lang.String gebruikersNaam) throws Exception;

  void setVorigBoekjaar(java.lang.String vorigBoekjaar) throws Exception;

  void setTimGebruiker(java.lang.String timGebruiker) throws Exception;

  void setVorigGebrGroep(java.lang.String vorigGebrGroep) throws Exception;

  void setGebrSecurityKontrole(java.lang.String gebrSecurityKontrole) throws Exception;

  void setTimDatum(int timDatum) throws Exception;

  void setGroepGebruikersCod12758(java.lang.String groepGebruikersCod12758) throws Exception;

  void setTimWerkstation(java.lang.String timWerkstation) throws Exception;

  void setTimTijd(int timTijd) throws Exception;

  void setGebrIndicatieGroep(java.lang.String gebrIndicatieGroep) throws Exception;

  void setVorigVerzGebied(java.lang.String vorigVerzGebied) throws Exception;

  void setGebrAutCode(java.lang.String gebrAutCode) throws Exception;

  public GebruikerDataBean getDataBean() throws Exception;
  public GebruikerDataBean getGebruikerDataBean() throws Exception;

  @Override
  public void delete()
    throws
      Exception;

  /**
   * Applies a full set of values taken from a GebruikerDataBean, unlike the single-property
   * setters above; like every method here, it may throw any Exception.
   */
  public void update(
    GebruikerDataBean gebruikerDataBean)
    throws
      Exception;
}
