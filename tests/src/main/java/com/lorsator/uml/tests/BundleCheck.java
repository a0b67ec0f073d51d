/*
 * For each com.lorsator bundle, does a breadth-first walk over class files. It starts from the
 * bundle's own .class entries and follows the classes they name that the bundle's own content
 * holds, including embedded jars. Each named class is looked up once through the bundle's class
 * loader. references() reads just the constant pool of a class file to collect the names. Classes
 * outside the bundle are checked but never read, and the walk state is reset for every bundle.
 */
package com.lorsator.uml.tests;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.namespace.HostNamespace;
import org.osgi.framework.wiring.BundleWiring;

/**
 * No job test: every class built into a com.lorsator bundle, and every class of the bundle's
 * embedded jars that those reach, names in its constant pool only classes that the bundle's class
 * loader finds. Prints each one it does not find and returns their number. Run by
 * {@link TestApplication} after the tests.
 */
public class BundleCheck {

    /**
     * Matches an object type in a descriptor or signature: "L", a slash-separated name, then ";"
     * or "<". For example, "(Ljava/util/List<Ljava/lang/String;>;)V" yields java/util/List and
     * java/lang/String.
     */
    private static final Pattern TYPE = Pattern.compile("L([\\w/$]+)[;<]");

    /**
     * Packages that embedded jars name but that no path of the plug-ins needs: Hibernate 3.2's
     * optional c3p0, Proxool, JBoss Cache, JACC and Javassist (it takes cglib), dom4j's optional
     * Jaxen (XPath), asm-util (cglib's debug dumps); the JBoss 4.2.2 server's JMX and JMS parts.
     * One more can't be had: the serviceref SPI of JBoss 4.2.2's jbossws-spi 1.0 (served from 2.1.0
     * on, without it), so the EJB reader still fails on an ejb-jar.xml with service references.
     */
    private static final String[] OPTIONAL = { "com/mchange/", "org/logicalcobwebs/", "org/jboss/cache/",
        "javax/security/jacc/", "javassist/", "org/jaxen/", "org/objectweb/asm/util/", "org/jboss/mx/",
        "javax/jms/", "org/jboss/wsf/" };

    public static int run() {
        // read counts class files parsed across all bundles. unresolved counts both unresolved
        // bundles and missing class names, and it is the returned total.
        int unresolved = 0, read = 0;
        // Every installed bundle is reached through the runtime bundle's context.
        for (Bundle bundle : Platform.getBundle(Platform.PI_RUNTIME).getBundleContext().getBundles()) {
            if (!bundle.getSymbolicName().startsWith("com.lorsator.")) {
                continue;
            }
            // adapt returns no wiring for a bundle that is not resolved, which counts as one
            // failure.
            BundleWiring wiring = bundle.adapt(BundleWiring.class);
            if (wiring == null) {
                System.out.println("UNRESOLVED bundle " + bundle.getSymbolicName());
                unresolved++;
                continue;
            }
            // A fragment has a host wire. Its classes load through the host, so the host's wiring
            // and loader are used instead.
            boolean fragment = !wiring.getRequiredWires(HostNamespace.HOST_NAMESPACE).isEmpty();
            if (fragment) {
                wiring = wiring.getRequiredWires(HostNamespace.HOST_NAMESPACE).get(0).getProviderWiring();
            }
            ClassLoader loader = wiring.getClassLoader();
            // LISTRESOURCES_LOCAL lists classes on the bundle's own class path, embedded jars
            // included. A fragment gets an empty set, so only its own class files are read.
            Collection<String> local = fragment ? Set.of()
                : wiring.listResources("/", "*.class", BundleWiring.LISTRESOURCES_LOCAL | BundleWiring.LISTRESOURCES_RECURSE);
            Set<String> seen = new HashSet<>();
            Deque<String> queue = new ArrayDeque<>();
            // findEntries returns null when nothing matches, hence the null test. It searches the
            // bundle's own files, not the inside of embedded jars.
            for (Enumeration<URL> e = bundle.findEntries("/", "*.class", true); e != null && e.hasMoreElements();) {
                // Entry paths start with "/"; dropping it gives the "com/x/Y.class" form that the
                // loader and listResources use.
                String path = e.nextElement().getPath().substring(1);
                seen.add(path);
                queue.add(path);
            }
            while (!queue.isEmpty()) {
                String path = queue.poll();
                read++;
                for (String name : references(loader, path)) {
                    String ref = name + ".class";
                    // The name is added to seen before the optional check, so every name is
                    // considered once per bundle.
                    if (!seen.add(ref) || optional(name)) {
                        continue;
                    }
                    // Printed with the class that named it, so the report shows where the
                    // reference came from.
                    if (loader.getResource(ref) == null) {
                        System.out.println("UNRESOLVED " + bundle.getSymbolicName() + ": " + name + " (from " + path + ")");
                        unresolved++;
                    } else if (local.contains(ref)) {
                        queue.add(ref);
                    }
                }
            }
        }
        System.out.println("Bundle check: " + read + " classes read, " + unresolved + " unresolved");
        return unresolved;
    }

    private static boolean optional(String name) {
        for (String prefix : OPTIONAL) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The classes that a class file's constant pool names (class entries and descriptors). */
    private static Set<String> references(ClassLoader loader, String path) {
        Set<String> names = new HashSet<>();
        try (InputStream in = loader.getResourceAsStream(path)) {
            DataInputStream data = new DataInputStream(in);
            // Skips the magic number and the minor and major versions, 4 + 2 + 2 bytes.
            data.skipBytes(8);
            // The pool count is one more than the last index, and index 0 is unused, so both loops
            // run from 1.
            int count = data.readUnsignedShort();
            String[] utf8 = new String[count];
            Set<Integer> classes = new HashSet<>(), strings = new HashSet<>();
            for (int i = 1; i < count; i++) {
                int tag = data.readUnsignedByte();
                switch (tag) {
                // readUTF reads a two-byte length followed by modified UTF-8, which is how class
                // files store Utf8 entries.
                case 1: utf8[i] = data.readUTF(); break;
                // A class entry holds the index of the Utf8 entry that carries its name.
                case 7: classes.add(data.readUnsignedShort()); break;
                // String constants are remembered so that literal text is not mistaken for a
                // descriptor below.
                case 8: strings.add(data.readUnsignedShort()); break;
                case 16: case 19: case 20: data.skipBytes(2); break;
                case 15: data.skipBytes(3); break;
                // Long and double entries take two pool slots, so the index skips one more.
                case 5: case 6: data.skipBytes(8); i++; break;
                // All remaining tags read here carry four bytes.
                default: data.skipBytes(4);
                }
            }
            for (int i = 1; i < count; i++) {
                // A plain class entry such as java/lang/String is taken whole. An array class such
                // as "[Ljava/lang/String;" falls through to the pattern.
                if (classes.contains(i) && !utf8[i].startsWith("[")) {
                    names.add(utf8[i]);
                } else if (classes.contains(i) || utf8[i] != null && !utf8[i].isEmpty() && !strings.contains(i)
                    && "(L[<".indexOf(utf8[i].charAt(0)) >= 0) {
                    for (Matcher m = TYPE.matcher(utf8[i]); m.find();) {
                        names.add(m.group(1));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }
}
