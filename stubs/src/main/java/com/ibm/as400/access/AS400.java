// Stand-in for JTOpen's AS400 (IBM i host connection): no network; the host system S is the local
// folder <ibmi.root>/<S> (system property ibmi.root, default target/ibmi), its IFS path /a/b the file
// <root>/<S>/a/b. On the first use of a system in this JVM its IFS seed (ibmi/ifs-seed.txt: data
// areas) is written where missing. Its DB2 is reached through nl.quarara.jsql.DBData.
package com.ibm.as400.access;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class AS400 implements Serializable
{
	private static final Set<String> seeded = new HashSet<String>();
	private String system;
	private String user;
	private String password;
	/** Stand-in for the job's current library (*CURLIB): unqualified host files are read there. */
	private String currentLibrary;

	public AS400(String system, String user, String password)
	{
		this.system = system;
		this.user = user;
		this.password = password;
	}

	public String getSystemName() { return system; }
	public String getUserId() { return user; }
	/** Stand-in only: the host programs open the host's database as this user. */
	public String getPassword() { return password; }
	public String getCurrentLibrary() { return currentLibrary; }
	public void setCurrentLibrary(String library) { currentLibrary = library; }

	/** Nothing stays open in the stand-in. */
	public void disconnectAllServices() { }

	/** Stand-in only: the local file of the IFS path on this system. */
	public File getLocalFile(String ifsPath)
	{
		File systemFolder = new File(System.getProperty("ibmi.root", "target/ibmi"), system).getAbsoluteFile();
		seed(systemFolder);
		return new File(systemFolder, ifsPath.startsWith("/") ? ifsPath.substring(1) : ifsPath);
	}

	/** Seed line: system, IFS path, length, value (rest of the line, padded to the length). */
	private static void seed(File systemFolder)
	{
		synchronized (seeded) {
			if (!seeded.add(systemFolder.getPath()))
				return;
			try (BufferedReader in = new BufferedReader(new InputStreamReader(AS400.class.getResourceAsStream("/ibmi/ifs-seed.txt"), StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) {
					if (line.trim().length() == 0 || line.startsWith("#"))
						continue;
					String[] parts = line.split(" ", 4);
					File file = new File(systemFolder, parts[1].substring(1));
					if (!parts[0].equalsIgnoreCase(systemFolder.getName()) || file.exists())
						continue;
					file.getParentFile().mkdirs();
					String value = String.format("%-" + parts[2] + "s", parts.length > 3 ? parts[3] : "");
					Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				throw new IllegalStateException("IFS seed: " + e.getMessage(), e);
			}
		}
	}
}
