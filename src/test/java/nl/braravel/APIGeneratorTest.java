/*
 * Runs the API generator for one PCML description and checks that the four classes it writes
 * compile and have the same shape as the classes already on the test class path. The PCML resource
 * is first copied into a folder under the "ibmi.root" system property, which defaults to
 * target/ibmi, and the generator then writes its sources under a temporary directory. The system
 * Java compiler builds those sources against the test's own class path. A child class loader loads
 * the fresh classes beside the committed ones, and members reduces each version to a sorted set of
 * strings so the two can be compared.
 */
package nl.braravel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.braravel.fak.APIGeneratorFAKFIS;

class APIGeneratorTest
{
	/**
	 * The order here is also the order in which the sources are handed to the compiler and the
	 * classes are compared.
	 */
	private static final String[] CLASSES = { "nl.braravel.fak.api.Apvoxfr", "nl.braravel.fak.api.as400.adapter.ApvoxfrAdapter", "nl.braravel.fak.api.bean.ApvoxfrBean", "nl.braravel.fak.api.ApvoxfrFactory" };

	@Test
	void generatesApvoxfrFromItsPcmlAsTheCommittedClasses(@TempDir Path tmp) throws Exception
	{
		// The README's command: the project's PCML resources in the development system's PCML folder.
		Path folder = new File(System.getProperty("ibmi.root", "target/ibmi"), "devsystem.example/home/FAKFIS/pcml").toPath();
		// The folder may not exist yet on a fresh checkout. REPLACE_EXISTING lets a rerun
		// overwrite the copy left by an earlier run.
		Files.createDirectories(folder);
		try (InputStream in = getClass().getResourceAsStream("/nl/braravel/fak/api/as400/adapter/pcml/apvoxfr.pcml")) {
			Files.copy(in, folder.resolve("apvoxfr.pcml"), StandardCopyOption.REPLACE_EXISTING);
		}
		APIGenerator generator = new APIGeneratorFAKFIS();
		// Pointing src at the temporary directory keeps the generated sources away from the
		// committed ones.
		generator.src = tmp.resolve("src").toString();
		generator.generate();

		List<String> args = new ArrayList<String>(Arrays.asList("-cp", System.getProperty("java.class.path"), "-d", tmp.resolve("classes").toString()));
		for (String name : CLASSES)
			args.add(tmp.resolve("src/" + name.replace('.', '/') + ".java").toString());
		// JavaCompiler.run returns 0 only when compilation succeeds. The null streams send
		// diagnostics to the console, so a nonzero result fails here with the compiler errors
		// visible.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

		try (URLClassLoader generated = new URLClassLoader(new URL[] { tmp.resolve("classes").toUri().toURL() }, getClass().getClassLoader()) {
			// Child-first loading for names containing "Apvoxfr". With normal parent-first
			// delegation, the parent (the test's own loader) would answer with the committed
			// class, and the comparison would check a class against itself. All other names still
			// go to the parent so shared types resolve to one class.
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
			{
				// The lock plus findLoadedClass keep a second request for the same name from
				// defining the class twice, which would throw a LinkageError.
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					return c != null ? c : name.contains("Apvoxfr") ? findClass(name) : super.loadClass(name, resolve);
				}
			}
		}) {
			for (String name : CLASSES) {
				Class<?> committed = Class.forName(name), made = generated.loadClass(name);
				// Proves the loader really produced a separate, generated class before the members
				// are compared.
				assertNotSame(committed, made);
				assertEquals(members(committed), members(made), name);
			}
		}
	}

	/**
	 * Returns one entry for the superclass and interfaces, then one entry for each declared field,
	 * constructor and method: modifiers, name and types. The TreeSet makes the reflection order
	 * irrelevant, and equal entries collapse into one.
	 */
	private static Set<String> members(Class<?> c)
	{
		Set<String> members = new TreeSet<String>();
		members.add("extends " + c.getGenericSuperclass() + " implements " + Arrays.toString(c.getInterfaces()));
		Stream.of(c.getDeclaredFields()).forEach(f -> members.add(describe(f) + f.getType().getName()));
		Stream.of(c.getDeclaredConstructors()).forEach(m -> members.add(describe(m) + Arrays.toString(m.getParameterTypes()) + Arrays.toString(m.getExceptionTypes())));
		Stream.of(c.getDeclaredMethods()).forEach(m -> members.add(describe(m) + m.getReturnType().getName() + Arrays.stream(m.getParameterTypes()).map(Class::getName).collect(Collectors.toList()) + Arrays.toString(m.getExceptionTypes())));
		return members;
	}

	private static String describe(Member m)
	{
		// For example, a private static final field count of type int becomes "private static
		// final count int" once the type is appended.
		return Modifier.toString(m.getModifiers()) + " " + m.getName() + " ";
	}
}
