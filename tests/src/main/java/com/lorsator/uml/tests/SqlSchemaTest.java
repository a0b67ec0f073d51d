/*
 * Runs the Generate SQL Schema action on a generated application's core module, the way a menu
 * pick does. It checks the pom edit right after run, which shows the edit happens before the job
 * is scheduled. The Maven outcome is read only once the background job has released the runner.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.lorsator.uml.jee.maven.actions.GenerateSqlScript;
import com.lorsator.uml.jee.maven.common.MavenRunnerSingleton;
import com.lorsator.uml.jee.maven.console.MavenConsoleEventMonitor;

/**
 * Generate SQL Schema on a module project drops the "common" dependency from its pom.xml and
 * runs the andromdapp:schema goal on it in a workspace job; where Maven has no andromdapp plug-in,
 * the failure is reported in the Maven console's state and the runner is free again.
 */
public class SqlSchemaTest {

    @Test
    public void generateSqlSchemaRunsTheSchemaGoalOnTheProjectPom() throws Exception {
        File application = AndroMDAApplications.make("shopsql");
        File corePom = new File(application, "core/pom.xml");
        // This precondition proves the dependency is there before the action, so its absence later
        // can only come from the action.
        assertTrue(AndroMDAApplications.read(corePom).contains("shopsql-common"));

        GenerateSqlScript action = new GenerateSqlScript();
        // The action takes its target project from the last selection, so selectionChanged must be
        // called before run; no action proxy is passed to either.
        action.selectionChanged(null, new StructuredSelection(AndroMDAApplications.project("shopsql-core")));
        action.run(null);

        assertFalse(AndroMDAApplications.read(corePom).contains("shopsql-common"));
        // The wait allows 240000 ms, which is four minutes; the runner's available flag turning
        // true is the only sign that the job has finished.
        assertTrue(AndroMDAApplications.waitFor(() -> MavenRunnerSingleton.available, 240000));
        assertTrue(MavenConsoleEventMonitor.hasError());
        // The error text is also the assertion message, so a failure shows what Maven actually
        // reported.
        assertTrue(MavenConsoleEventMonitor.getErrorMessage(), MavenConsoleEventMonitor.getErrorMessage().contains("andromdapp"));
    }
}
