/*
 * One test builds a real application in the workspace folder, runs Build Project on its core
 * module, and waits for Maven's install to reach the local repository and its job to end. The
 * other runs the action from the menu with no selection; a timer closes the modal wizard once it
 * appears, and the test then checks that no install job was started. running() matches jobs by
 * name prefix.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.lorsator.uml.jee.maven.actions.BuildProject;
import com.lorsator.uml.wtp.ui.popup.actions.BuilProjectAction;

/**
 * Build Project runs Maven install on the parent pom.xml of the application a module project
 * belongs to, in a workspace job; chosen from the menu, it shows its wizard and builds nothing when
 * no project was picked.
 */
public class BuildActionsTest {

    /**
     * The test looks for installed poms here. The path is resolved against the current working
     * directory.
     */
    private static final File LOCAL_REPOSITORY = new File("maven/repository").getAbsoluteFile();

    @Test
    public void buildProjectInstallsTheApplicationWithMaven() throws Exception {
        // Project "x" need not exist; its handle only leads to the workspace root's location on
        // disk.
        File workspace = AndroMDAApplications.project("x").getWorkspace().getRoot().getLocation().toFile();
        // The application is made inside the workspace folder, so its module projects sit at their
        // default locations.
        File application = AndroMDAApplications.make("shopbuild", new File(workspace, "shopbuild"));

        // The action is given the core module, not the parent, so it must find the application's
        // parent pom itself.
        new BuilProjectAction().run(null, AndroMDAApplications.project("shopbuild-core"));

        // Group test.shopbuild maps to the folder test/shopbuild. The web pom is the last module
        // listed, so its presence shows the install reached the end of the module list.
        File installed = new File(LOCAL_REPOSITORY, "test/shopbuild/shopbuild-web/1.0/shopbuild-web-1.0.pom");
        assertTrue("Maven install did not run on " + application,
            AndroMDAApplications.waitFor(() -> installed.isFile(), 240000));
        // The parent pom is checked only after the job named "install : shopbuild" has ended.
        assertTrue(AndroMDAApplications.waitFor(() -> !running("install : shopbuild"), 60000));
        assertTrue(new File(LOCAL_REPOSITORY, "test/shopbuild/shopbuild/1.0/shopbuild-1.0.pom").isFile());
        // BuildProject keeps the location of the parent folder it built, readable through a static
        // getter.
        assertTrue(BuildProject.getProjectLocation().equals(application.getPath()));
    }

    @Test
    public void buildProjectFromTheMenuBuildsNothingWhenNoProjectIsPicked() throws Exception {
        Display display = Display.getCurrent();
        // A one-element array lets the anonymous Runnable set the flag that the test reads after
        // run returns.
        final boolean[] shown = { false };
        // The wizard is modal: close it as a user would, once it shows its warning page.
        display.timerExec(500, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    if ("Code Generation".equals(shell.getText())) {
                        shown[0] = true;
                        shell.close();
                        return;
                    }
                }
                // Reschedules itself every 200 ms until the "Code Generation" shell shows up.
                display.timerExec(200, this);
            }
        });

        // Opens the wizard modally; this returns only after the timer has closed the shell.
        new BuilProjectAction().run(null);

        assertTrue(shown[0]);
        // No job name may start with "install : ", so no build was scheduled.
        assertFalse(running("install : "));
    }

    private static boolean running(String namePrefix) {
        // find(null) returns every job the manager knows, whatever its family.
        for (Job job : Job.getJobManager().find(null)) {
            if (job.getName().startsWith(namePrefix)) {
                return true;
            }
        }
        return false;
    }
}
