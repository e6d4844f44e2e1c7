/*
 * Reads every PCML file in the development system's PCML folder over IFS. For each program element
 * it writes four Java sources under src: an interface with a getter and setter per parameter, and
 * an adapter that reads and writes the values by program and parameter name. It also writes a
 * serializable bean that copies the values and a factory that builds the adapter on the billing
 * AS400 connection. The protected fields must be set before generate is called, and existing
 * sources of the same name are overwritten.
 */
package nl.braravel;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;

/**
 * Genereert per programma in de PCML-map van het ontwikkelsysteem de interface, de PCML-adapter,
 * de bean en de factory (zoals Apvoxfr, ApvoxfrAdapter, ApvoxfrBean en ApvoxfrFactory) onder src.
 * De parameter ReturnCode hoort bij FAKAPI en komt alleen in de adapter.
 */
public class APIGenerator
{
	private static final String RETURNCODE = "ReturnCode";

	protected String developmentSystem;
	protected String developmentUserProfile;
	protected String developmentUserProfilePassword;
	protected String developmentFAKModelLibrary;
	protected String developmentFAKSourceLibrary;
	protected String developmentSystemPcmlFolder;
	protected String src;

	public void generate() throws Exception
	{
		AS400 as400 = new AS400(developmentSystem, developmentUserProfile, developmentUserProfilePassword);
		// "//systeem/pad": het pad op het IFS van dat systeem
		String folder = developmentSystemPcmlFolder.substring(developmentSystemPcmlFolder.indexOf('/', 2));
		// listFiles gives null when the folder cannot be listed, which becomes an error naming the
		// configured path.
		IFSFile[] files = new IFSFile(as400, folder).listFiles();
		if (files == null)
			throw new Exception("PCML-map " + developmentSystemPcmlFolder + " niet gevonden");
		for (IFSFile file : files)
		{
			if (!file.getName().toLowerCase().endsWith(".pcml"))
				continue;
			// The file name loses its five-character ".pcml" suffix and is lowercased under the
			// adapter's pcml package, so APVOXFR.pcml gives the name ending in pcml.apvoxfr.
			String pcmlName = "nl.braravel.fak.api.as400.adapter.pcml." + file.getName().substring(0, file.getName().length() - 5).toLowerCase();
			NodeList programs;
			try (InputStream in = new IFSFileInputStream(as400, file.getPath()))
			{
				programs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("program");
			}
			// Every program element of the file generates its own four sources.
			for (int i = 0; i < programs.getLength(); i++)
				generate((Element) programs.item(i), pcmlName);
		}
	}

	private void generate(Element program, String pcmlName) throws Exception
	{
		String pgm = program.getAttribute("name");
		// Only the first letter stays upper case: APVOXFR becomes Apvoxfr; a missing name
		// attribute gives an empty string and substring throws.
		String cls = pgm.substring(0, 1).toUpperCase() + pgm.substring(1).toLowerCase();
		List<String[]> parms = new ArrayList<String[]>(); // naam, java-type
		// getElementsByTagName returns data elements at any depth in document order, so nested
		// ones become parameters too.
		NodeList data = program.getElementsByTagName("data");
		for (int i = 0; i < data.getLength(); i++)
		{
			Element element = (Element) data.item(i);
			String type = element.getAttribute("type");
			// char maps to String, int to Integer, and every other type, an absent one included,
			// to BigDecimal.
			parms.add(new String[] { element.getAttribute("name"), "char".equals(type) ? "java.lang.String" : "int".equals(type) ? "java.lang.Integer" : "java.math.BigDecimal" });
		}

		StringBuilder api = new StringBuilder("package nl.braravel.fak.api;\n\npublic interface  " + cls + " extends FAKAPI {\n\n");
		StringBuilder adapter = new StringBuilder("package nl.braravel.fak.api.as400.adapter;\n\nimport com.ibm.as400.access.AS400;\nimport com.ibm.as400.data.PcmlException;\n\nimport nl.braravel.fak.api." + cls + ";\n\n"
				+ "public class " + cls + "Adapter extends PcmlAdapter implements " + cls + " {\n\n"
				+ "\tstatic final String PCMLNAME = \"" + pcmlName + "\";\n\tstatic final String PGMNAME = \"" + pgm + "\";\n\n"
				+ "\tpublic " + cls + "Adapter(AS400 asCon) throws PcmlException {\n\t\tsuper(asCon);\n\t}\n");
		StringBuilder init = new StringBuilder();
		StringBuilder constants = new StringBuilder(), fields = new StringBuilder(), copy = new StringBuilder(), getters = new StringBuilder(), setters = new StringBuilder(), equals = new StringBuilder();
		for (String[] parm : parms)
		{
			String name = parm[0], type = parm[1];
			String property = name.substring(0, 1).toLowerCase() + name.substring(1);
			// java.lang types drop their 10-character package in the bean, so String and Integer
			// stay short while BigDecimal keeps its full name.
			String beanType = type.startsWith("java.lang.") ? type.substring(10) : type;
			boolean returnCode = RETURNCODE.equals(name);
			adapter.append("\n\t@Override\n\tpublic " + type + " get" + name + "() throws PcmlException {\n\t\treturn (" + type + ") pcml.getValue(PGMNAME + \"." + name + "\");\n\t}\n\n"
					+ (returnCode ? "" : "\t@Override\n") + "\tpublic void set" + name + "(" + type + " " + name + ") throws PcmlException {\n\t\tpcml.setValue(PGMNAME + \"." + name + "\"," + name + ");\n\t}\n");
			// initialize gives every parameter, ReturnCode included, an empty string or the type's
			// valueOf(0), for example java.math.BigDecimal.valueOf(0).
			init.append("\t\tset" + name + "(" + ("java.lang.String".equals(type) ? "\"\"" : type + ".valueOf(0)") + ");\n");
			if (returnCode)
				continue;
			api.append("  " + type + " get" + name + "() throws Exception;\n  void set" + name + "(" + type + " " + property + ") throws Exception;\n");
			// The constant is the name in upper case holding the property name:
			// AdmAdministratieNummer gives ADMADMINISTRATIENUMMER = "admAdministratieNummer".
			constants.append("  public static final String " + name.toUpperCase() + " = \"" + property + "\";\n");
			fields.append("  private " + beanType + " " + property + ";\n");
			copy.append("    " + property + " = obj.get" + name + "();\n");
			getters.append("\n  public final " + beanType + " get" + name + "()\n  {\n    return " + property + ";\n  }\n");
			setters.append("\n  public final void set" + name + "(" + beanType + " " + property + ")\n  {\n    this." + property + " = " + property + ";\n  }\n");
			// Each property goes through the bean's own null-safe equals, so two null values count
			// as equal.
			equals.append("    if(!equals(" + property + ", other.get" + name + "()))\n      return false;\n");
		}
		api.append("}\n");
		adapter.append("\n\t@Override\n\tprotected void initialize() throws PcmlException {\n" + init + "\t}\n\n"
				+ "\t@Override\n\tprotected String getPcmlName() { return PCMLNAME; }\n\t@Override\n\tprotected String getPgmName() { return PGMNAME; }\n\n}\n");
		String bean = "package nl.braravel.fak.api.bean;\n\nimport java.io.Serializable;\n\nimport nl.braravel.fak.api." + cls + ";\n\n"
				+ "public class " + cls + "Bean implements Serializable\n{\n" + constants + fields
				+ "\n  public " + cls + "Bean(" + cls + " obj) throws Exception\n  {\n" + copy + "  }\n\n"
				+ "  public void update(" + cls + " obj) throws Exception\n  {\n  }\n" + getters + setters
				+ "\n  @Override\n  public boolean equals(Object obj)\n  {\n    if(obj == this)\n      return true;\n    if(!(obj instanceof " + cls + "Bean))\n      return false;\n"
				+ "    " + cls + "Bean other = (" + cls + "Bean)obj;\n" + equals + "    return true;\n  }\n\n"
				+ "  private boolean equals(Object objOne, Object objTwo)\n  {\n    return objOne == null ? objTwo == null : objOne.equals(objTwo);\n  }\n}\n";
		String factory = "package nl.braravel.fak.api;\n\nimport java.io.Serializable;\n\nimport nl.braravel.billing.connection.BillingConnectionHelper;\nimport nl.braravel.fak.api.as400.adapter." + cls + "Adapter;\n\n"
				+ "public class " + cls + "Factory implements Serializable\n{\n  public " + cls + " getInstance() throws Exception\n  {\n"
				+ "    return new " + cls + "Adapter(BillingConnectionHelper.getAS400Connection());\n  }\n}\n";

		write("nl/braravel/fak/api/" + cls + ".java", api.toString());
		write("nl/braravel/fak/api/as400/adapter/" + cls + "Adapter.java", adapter.toString());
		write("nl/braravel/fak/api/bean/" + cls + "Bean.java", bean);
		write("nl/braravel/fak/api/" + cls + "Factory.java", factory);
	}

	private void write(String path, String source) throws Exception
	{
		File file = new File(src, path);
		// Creates the package folders before writing the UTF-8 source; each written path is
		// printed.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
		System.out.println(file.getPath());
	}
}
