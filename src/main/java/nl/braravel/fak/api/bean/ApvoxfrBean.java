/*
 * Holds a serializable copy of the three Apvoxfr values. The constructor reads them once from the
 * given Apvoxfr, and after that the getters and setters work only on the bean's own fields, not on
 * the source object. equals compares the three fields pairwise with a null-safe helper.
 */
package nl.braravel.fak.api.bean;

import java.io.Serializable;

import nl.braravel.fak.api.Apvoxfr;

public class ApvoxfrBean implements Serializable
{
  /**
   * Each constant holds the property name of the matching field, in the same camelCase form as the
   * field.
   */
  public static final String ADMADMINISTRATIENUMMER = "admAdministratieNummer";
  public static final String HSTFOORSPRCONCEPTNR = "hstFOorsprConceptnr";
  public static final String HSTFNUMMER = "hstFNummer";
  private String admAdministratieNummer;
  private String hstFOorsprConceptnr;
  private String hstFNummer;

  public ApvoxfrBean(Apvoxfr obj) throws Exception
  {
    admAdministratieNummer = obj.getAdmAdministratieNummer();
    hstFOorsprConceptnr = obj.getHstFOorsprConceptnr();
    hstFNummer = obj.getHstFNummer();
  }

  public void update(Apvoxfr obj) throws Exception
  {
  }

  public final String getAdmAdministratieNummer()
  {
    return admAdministratieNummer;
  }

  public final String getHstFOorsprConceptnr()
  {
    return hstFOorsprConceptnr;
  }

  public final String getHstFNummer()
  {
    return hstFNummer;
  }

  public final void setAdmAdministratieNummer(String admAdministratieNummer)
  {
    this.admAdministratieNummer = admAdministratieNummer;
  }

  public final void setHstFOorsprConceptnr(String hstFOorsprConceptnr)
  {
    this.hstFOorsprConceptnr = hstFOorsprConceptnr;
  }

  public final void setHstFNummer(String hstFNummer)
  {
    this.hstFNummer = hstFNummer;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof ApvoxfrBean))
      return false;
    ApvoxfrBean other = (ApvoxfrBean)obj;
    if(!equals(admAdministratieNummer, other.getAdmAdministratieNummer()))
      return false;
    if(!equals(hstFOorsprConceptnr, other.getHstFOorsprConceptnr()))
      return false;
    if(!equals(hstFNummer, other.getHstFNummer()))
      return false;
    return true;
  }

  private boolean equals(Object objOne, Object objTwo)
  {
    // Two nulls count as equal and a null never equals a non-null value, so two beans that both
    // have a null hstFNummer and matching other fields compare equal.
    return objOne == null ? objTwo == null : objOne.equals(objTwo);
  }
}
