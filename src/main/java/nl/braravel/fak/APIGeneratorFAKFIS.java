/*
 * Sets the inherited generator fields to a development system, user profile and password, model
 * and source libraries, PCML folder and source folder, then main builds one instance and runs
 * generate.
 */
package nl.braravel.fak;

import nl.braravel.APIGenerator;

public class APIGeneratorFAKFIS extends APIGenerator
{
	public APIGeneratorFAKFIS()
	{
		super();
		
		developmentSystem = "devsystem.example";
		developmentUserProfile = "FKFSYSBEH";
		developmentUserProfilePassword = "<password>";
		developmentFAKModelLibrary = "FKFBMDL161";
		developmentFAKSourceLibrary = "FKFOW1601";
		developmentSystemPcmlFolder = "//devsystem.example/home/FAKFIS/pcml";

		src = "src-FAKFIS";

	}
	
	public static void main(String[] args) throws Exception
	{
		APIGeneratorFAKFIS apiGenerator = new APIGeneratorFAKFIS();
		apiGenerator.generate();
	}

}
