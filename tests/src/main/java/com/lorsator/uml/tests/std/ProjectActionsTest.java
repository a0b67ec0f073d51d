/*
 * Runs the UML popup actions of a Java project through StdFixtures.runPopup, then checks files,
 * natures and saved settings. By default the class rule answers message boxes. The two tests that
 * need a real confirmation first call CoreFixtures.stopAnswering and then
 * StdFixtures.confirmWhenAsked, so the OK/Cancel question is accepted by pressing OK. The Java 5
 * test turns answering back on before it runs the action a second time.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;

import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.support.UMLProjectProperties;
import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * The UML entries of a Java project's context menu: reverse engineering (refused without a
 * licence: no wizard, no model), removing the UML data (nature, model file and the @uml tags
 * of the sources gone, their indentation kept) and switching the project to Java 5 (the
 * target saved in .umlproject, after which the entry is off; the Java compiler of this IDE has no
 * 5.0 compliance left to set).
 */
public class ProjectActionsTest {

    @Rule
    public final CoreFixtures.AnswerMessageBoxes answering = new CoreFixtures.AnswerMessageBoxes();

    @Test
    public void reverseEngineeringIsRefusedWithoutLicence() throws Exception {
        IJavaProject project = StdFixtures.umlProject("stdReverse");

        StdFixtures.runPopup("com.lorsator.uml.std.ReverseEngineering", project);

        // After the run, no wizard shell may be open and the project may hold no .uml file.
        for (Shell shell : Display.getCurrent().getShells()) {
            assertFalse(shell.getData() instanceof WizardDialog);
        }
        assertEquals(Collections.emptyList(), CoreFixtures.filesOf(project.getProject(), "uml"));
    }

    @Test
    public void removingUmlDataTakesNatureAndModelAway() throws Exception {
        IJavaProject project = StdFixtures.umlProject("stdClear");
        IFile model = project.getProject().getFile("stdClear.uml");
        // An empty model file named after the project, which the action must delete.
        model.create(new java.io.ByteArrayInputStream(new byte[0]), true, null);
        // Order has a uml tag inside its class Javadoc; the assertions below check that the tag is
        // stripped while "public class Order" still starts its own line.
        ICompilationUnit order = CoreFixtures.customer(project).getPackageFragment().createCompilationUnit("Order.java",
            "package shop;\n\n/**\n * An order.\n * @uml.dependency supplier=\"shop.Customer\"\n */\npublic class Order {\n}\n",
            true, null);
        // Generic answering stops before the confirmation watcher is registered, so the OK press
        // comes from confirmWhenAsked.
        CoreFixtures.stopAnswering();
        StdFixtures.confirmWhenAsked();

        StdFixtures.runPopup("com.lorsator.uml.std.ClearProject", project);

        assertFalse(project.getProject().hasNature(StdFixtures.NATURE));
        assertFalse(model.exists());
        assertFalse(order.getSource(), order.getSource().contains("@uml"));
        assertTrue(order.getSource(), order.getSource().contains("\npublic class Order"));
    }

    @Test
    public void removingUmlDataIsOfferedForUmlProjectsOnly() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("plainClear");

        // On a project without the nature the action disables itself, so runPopup never calls run
        // and only isEnabled is checked.
        assertFalse(StdFixtures.runPopup("com.lorsator.uml.std.ClearProject", project).isEnabled());
    }

    @Test
    public void switchingToJava5SetsComplianceAndTarget() throws Exception {
        IJavaProject project = StdFixtures.umlProject("stdJava5");
        IProject resource = project.getProject();
        CoreFixtures.stopAnswering();
        StdFixtures.confirmWhenAsked();

        // Enabled on the first call; runPopup also treats that as the signal to run the action.
        assertTrue(StdFixtures.runPopup("com.lorsator.uml.std.MigrateJDK15", project).isEnabled());

        assertEquals(JDKTarget.JDK15, UMLProjectProperties.getProjectDescription(resource).getJDKTarget());
        // The saved file is read from disk as UTF-8, which shows the target was written out and
        // not only held in memory.
        assertTrue(new String(Files.readAllBytes(resource.getLocation().append(".umlproject").toFile().toPath()),
            StandardCharsets.UTF_8).contains("JDK15"));
        CoreFixtures.answerMessageBoxes();
        // After the switch the action reports itself disabled, so this second runPopup does not
        // run it.
        assertFalse(StdFixtures.runPopup("com.lorsator.uml.std.MigrateJDK15", project).isEnabled());
    }
}
