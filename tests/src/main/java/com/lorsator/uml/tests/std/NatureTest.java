/*
 * Checks, through the Eclipse resources API, what UMLProjectNature.addNature and removeNature do
 * to a project description. The first test reads the build spec after StdFixtures.umlProject adds
 * the nature. It then builds incrementally to show the Java builder still compiles the sources,
 * and finally removes the nature. The second test writes a build spec by hand, with the Java
 * builder followed by this edition's builder and another builder id, then adds the nature and
 * compares the full list of builder names.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;

import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * Adding the UML nature puts the model builder last in the build spec, after the Java
 * builder, and writes .umlproject; the project still builds through both builders; removing the
 * nature takes the builder out. A build spec that already names this builder, or the enterprise
 * edition's, ends with this builder once, last.
 */
public class NatureTest {

    @Test
    public void natureBringsItsBuilderAndTakesItAway() throws Exception {
        IProject project = StdFixtures.umlProject("stdNature").getProject();

        assertTrue(project.hasNature(StdFixtures.NATURE));
        ICommand[] spec = project.getDescription().getBuildSpec();
        // Only the first and last entries are checked, not the length, so any other builders
        // between them do not fail the test.
        assertEquals(JavaCore.BUILDER_ID, spec[0].getBuilderName());
        assertEquals(StdFixtures.BUILDER, spec[spec.length - 1].getBuilderName());
        assertTrue(project.getLocation().append(".umlproject").toFile().isFile());
        project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
        // Customer.class under bin/shop shows the Java builder still ran with the model builder
        // present; the path follows the fixture's shop package and bin output folder.
        assertTrue(project.getFolder("bin/shop").getFile("Customer.class").exists());

        UMLProjectNature.removeNature(project, new NullProgressMonitor());

        assertFalse(project.hasNature(StdFixtures.NATURE));
        // Every command is checked, so a duplicate entry left behind by the removal would also
        // fail.
        for (ICommand command : project.getDescription().getBuildSpec()) {
            assertFalse(StdFixtures.BUILDER.equals(command.getBuilderName()));
        }
    }

    @Test
    public void natureReplacesTheEnterpriseBuilderAndKeepsItsOwnOnce() throws Exception {
        IProject project = CoreFixtures.javaProject("stdNatureBuilders").getProject();
        IProjectDescription description = project.getDescription();
        // Keeps the Java builder the fixture created as the first command and appends two new
        // ones, so the spec starts as Java builder, this builder, then the other builder.
        ICommand[] spec = { description.getBuildSpec()[0], description.newCommand(), description.newCommand() };
        spec[1].setBuilderName(StdFixtures.BUILDER);
        spec[2].setBuilderName("com.lorsator.uml.enterprise.Builder");
        description.setBuildSpec(spec);
        project.setDescription(description, null);

        UMLProjectNature.addNature(project, new NullProgressMonitor());

        String[] names = Arrays.stream(project.getDescription().getBuildSpec()).map(ICommand::getBuilderName).toArray(String[]::new);
        // Comparing the whole array asserts that the other builder id is gone and that this
        // builder appears once, last: starting from Java, Builder, enterprise Builder, the
        // expected result is Java, Builder.
        assertArrayEquals(new String[] { JavaCore.BUILDER_ID, StdFixtures.BUILDER }, names);
    }
}
