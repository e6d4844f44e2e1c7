/*
 * Entry point that gives the inherited generator settings a development host, a user profile,
 * model and source libraries, a PCML folder and a source directory, then runs generate on the
 * configured instance.
 */
package nl.braravel.fak;

import nl.braravel.APIGenerator;

public class APIGeneratorFAKFMS extends APIGenerator
{
  public APIGeneratorFAKFMS()
  {
    developmentSystem = "devhost.example";
    developmentUserProfile = "DEVUSER";
    developmentUserProfilePassword = "<password>";
    developmentFAKModelLibrary = "FAKBMDL191";
    developmentFAKSourceLibrary = "FAKOW1901";
    developmentSystemPcmlFolder = "//devhost.example/home/FAKFMS/pcml/";
    src = "src-FAKFMS";
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println("gebeurt er nog wat?");
    new APIGeneratorFAKFMS().generate();
  }
}
