/*
 * Checks that the LORSATOR_MODEL_HOME variable resolves to the installed model bundle and that the
 * annotations jar is there. It then adds the UML container to a fresh Java project and checks that
 * it lands as the last raw classpath entry and resolves to exactly that one jar. Finally it clears
 * the container's cached value with a null and looks it up again, so the second lookup has to
 * rebuild the container.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;

import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * The variable LORSATOR_MODEL_HOME names the install folder of the model plug-in, which
 * holds uml.annotations.jar, and the UML container of a project resolves to that jar (no licence
 * check).
 */
public class ClasspathContainerTest {

    /**
     * Raw classpath entries and container lookups both use this path, so each assertion compares
     * against the same value.
     */
    private static final Path CONTAINER = new Path("com.lorsator.uml.CONTAINER");

    @Test
    public void containerPutsTheAnnotationsJarOnTheClasspath() throws Exception {
        IPath home = JavaCore.getClasspathVariable("LORSATOR_MODEL_HOME");
        assertNotNull(home);
        File installed = FileLocator.getBundleFile(Platform.getBundle("com.lorsator.uml.model"));
        // The variable must equal the bundle's install location exactly, not merely point
        // somewhere that has the jar.
        assertEquals(new Path(installed.getPath()), home);
        assertTrue(home.append("uml.annotations.jar") + " is missing", home.append("uml.annotations.jar").toFile().isFile());
        IJavaProject project = CoreFixtures.javaProject("umlContainer");

        UMLProjectHelper.addUmlClasspathContainer(project, null);

        IClasspathEntry[] raw = project.getRawClasspath();
        // The container is appended after every existing entry, so it is the last one.
        assertEquals(CONTAINER, raw[raw.length - 1].getPath());
        IClasspathContainer container = JavaCore.getClasspathContainer(CONTAINER, project);
        assertEquals(1, container.getClasspathEntries().length);
        assertEquals(home.append("uml.annotations.jar"), container.getClasspathEntries()[0].getPath());
        // A null container drops the value set for this project, so the next getClasspathContainer
        // has to produce the jar entry again.
        JavaCore.setClasspathContainer(CONTAINER, new IJavaProject[] { project }, new IClasspathContainer[] { null }, null);
        IClasspathContainer initialized = JavaCore.getClasspathContainer(CONTAINER, project);
        assertEquals(home.append("uml.annotations.jar"), initialized.getClasspathEntries()[0].getPath());
    }
}
