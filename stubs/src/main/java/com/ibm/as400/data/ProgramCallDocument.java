// Stand-in for JTOpen's ProgramCallDocument: loads the PCML resource by its dotted name (a missing
// PCML fails, as on the host), keeps the values by "PROGRAM.Parameter" path (char values cut to
// their length, zoned/packed as BigDecimal) and on callProgram runs the host stand-in's program of
// that name (ibmi.HostPrograms) over these values.
package com.ibm.as400.data;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.as400.access.AS400;

import ibmi.HostPrograms;

public class ProgramCallDocument
{
	private final AS400 system;
	/** Path "PGM.Name" -> the data element of the PCML. */
	private final Map<String, Element> definitions = new LinkedHashMap<String, Element>();
	private final Map<String, Object> values = new HashMap<String, Object>();

	public ProgramCallDocument(AS400 system, String docName) throws PcmlException
	{
		this.system = system;
		String resource = docName.replace('.', '/') + ".pcml";
		try (InputStream in = ProgramCallDocument.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null)
				throw new PcmlException("PCML document " + docName + " not found.");
			NodeList programs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("program");
			for (int p = 0; p < programs.getLength(); p++) {
				Element program = (Element) programs.item(p);
				NodeList data = program.getElementsByTagName("data");
				for (int d = 0; d < data.getLength(); d++) {
					Element element = (Element) data.item(d);
					definitions.put(program.getAttribute("name") + "." + element.getAttribute("name"), element);
				}
			}
		} catch (PcmlException e) {
			throw e;
		} catch (Exception e) {
			throw new PcmlException("PCML document " + docName + ": " + e.getMessage());
		}
	}

	public Object getValue(String name) throws PcmlException
	{
		definition(name);
		return values.get(name);
	}

	public void setValue(String name, Object value) throws PcmlException
	{
		Element element = definition(name);
		if (value != null && "char".equals(element.getAttribute("type"))) {
			String text = value.toString();
			int length = Integer.parseInt(element.getAttribute("length"));
			value = text.length() > length ? text.substring(0, length) : text;
		} else if (value != null && !(value instanceof BigDecimal)) {
			value = new BigDecimal(value.toString().trim());
		}
		values.put(name, value);
	}

	/** Runs the program with the values of its parameters and keeps what it gives back. */
	public boolean callProgram(String program) throws PcmlException
	{
		Map<String, Object> parameters = new LinkedHashMap<String, Object>();
		for (String path : definitions.keySet())
			if (path.startsWith(program + "."))
				parameters.put(path.substring(program.length() + 1), values.get(path));
		if (parameters.isEmpty())
			throw new PcmlException("Program " + program + " is not in the PCML document.");
		try {
			HostPrograms.call(system, program, parameters);
		} catch (Exception e) {
			throw new PcmlException("Program " + program + ": " + e.getMessage());
		}
		for (Map.Entry<String, Object> parameter : parameters.entrySet())
			setValue(program + "." + parameter.getKey(), parameter.getValue());
		return true;
	}

	private Element definition(String name) throws PcmlException
	{
		Element element = definitions.get(name);
		if (element == null)
			throw new PcmlException("Document element " + name + " not found.");
		return element;
	}
}
