/*
 * Declares the service area business object, with nine properties that are each announced by a
 * constant holding the camelCase name and read through a getter that may throw Exception. Every
 * property except verzorgingsgebiedNaam has a setter, so that name can only be read here. Besides
 * the single-field setters, callers can get a VerzorgingsgebiedDataBean view or pass one to
 * update, and delete overrides the BusinessObject method.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

public interface Verzorgingsgebied extends BusinessObject
{
  String VERZ_GEBIED_BIBLIOTHEEK = "verzGebiedBibliotheek";

  java.lang.String getVerzGebiedBibliotheek() throws Exception;

  String TIM_TIJD = "timTijd";

  int getTimTijd() throws Exception;

  String TIM_GEBRUIKER = "timGebruiker";

  java.lang.String getTimGebruiker() throws Exception;

  String TIM_WERKSTATION = "timWerkstation";

  java.lang.String getTimWerkstation() throws Exception;

  /**
   * The constant keeps the upper-case CMSPRS suffix so that it matches the getter name
   * getVerzGebiedCMSPRS rather than a fully camelCased form.
   */
  String VERZ_GEBIED_CMSPRS = "verzGebiedCMSPRS";

  java.lang.String getVerzGebiedCMSPRS() throws Exception;

  String VERZ_GEBIED_TEKST = "verzGebiedTekst";

  java.lang.String getVerzGebiedTekst() throws Exception;

  String TIM_DATUM = "timDatum";

  int getTimDatum() throws Exception;

  String VERZORGINGSGEBIED_NAAM = "verzorgingsgebiedNaam";

  java.lang.String getVerzorgingsgebiedNaam() throws Exception;

  String VERZ_GEBIED = "verzGebied";

  java.lang.String getVerzGebied() throws Exception;

// Wijzig methoden

  void setVerzGebiedBibliotheek(java.lang.String verzGebiedBibliotheek) throws Exception;

  void setTimTijd(int timTijd) throws Exception;

  void setTimGebruiker(java.lang.String timGebruiker) throws Exception;

  void setTimWerkstation(java.lang.String timWerkstation) throws Exception;

  void setVerzGebiedCMSPRS(java.lang.String verzGebiedCMSPRS) throws Exception;

  void setVerzGebiedTekst(java.lang.String verzGebiedTekst) throws Exception;

  void setTimDatum(int timDatum) throws Exception;

  void setVerzGebied(java.lang.String verzGebied) throws Exception;

  public VerzorgingsgebiedDataBean getDataBean() throws Exception;
  public VerzorgingsgebiedDataBean getVerzorgingsgebiedDataBean() throws Exception;

  @Override
  public void delete()
    throws
      Exception;

  public void update(
    VerzorgingsgebiedDataBean verzorgingsgebiedDataBean)
    throws
      Exception;
}
