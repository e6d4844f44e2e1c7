/*
 * Declares a business object that links a user code to a service area name, with a string constant
 * that holds each property's camelCase name next to its getter. Only the four tim properties have
 * setters, so the area name and user code can be read but not changed through this interface.
 * Changes to the whole record go through update with a data bean, and delete is redeclared here to
 * throw Exception.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

public interface AutorisatieVerzorgingsgebied extends BusinessObject
{
  String VERZORGINGSGEBIED_NAAM = "verzorgingsgebiedNaam";

  java.lang.String getVerzorgingsgebiedNaam() throws Exception;

  String GEBRUIKERS_CODE = "gebruikersCode";

  java.lang.String getGebruikersCode() throws Exception;

  String TIM_DATUM = "timDatum";

  int getTimDatum() throws Exception;

  String TIM_GEBRUIKER = "timGebruiker";

  java.lang.String getTimGebruiker() throws Exception;

  String TIM_TIJD = "timTijd";

  int getTimTijd() throws Exception;

  String TIM_WERKSTATION = "timWerkstation";

  java.lang.String getTimWerkstation() throws Exception;

// Wijzig methoden

  void setTimDatum(int timDatum) throws Exception;

  void setTimGebruiker(java.lang.String timGebruiker) throws Exception;

  void setTimTijd(int timTijd) throws Exception;

  void setTimWerkstation(java.lang.String timWerkstation) throws Exception;

  public AutorisatieVerzorgingsgebiedDataBean getDataBean() throws Exception;
  public AutorisatieVerzorgingsgebiedDataBean getAutorisatieVerzorgingsgebiedDataBean() throws Exception;

  @Override
  public void delete()
    throws
      Exception;

  public void update(
    AutorisatieVerzorgingsgebiedDataBean autorisatieVerzorgingsgebiedDataBean)
    throws
      Exception;
}
