/*
 * Drives two standard-edition entry points through the workbench and checks only what the user
 * would see. The diagram lookup popup runs on the fixture's Customer type in a fresh UML project.
 * The rule answers every message box, so one recorded answer and no selection-dialog shell
 * together show that the lookup stopped at its notice. The second test opens the Dependency view
 * by its class name and always hides it again, so later tests start without it.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.junit.Rule;
import org.junit.Test;

import com.lorsator.uml.standard.LorsatorElementTreeSelectionDialog;
import com.lorsator.uml.std.external.DependencyView;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.tests.views.ViewsFixtures;

/**
 * Looking up the diagrams that show a class no diagram shows ends in a notice, with no list
 * of diagrams. The Dependency view opens under its class name, as the diagrams open it,
 * with an empty table until a dependency is shown.
 */
public class DiagramLookupsTest {

    /**
     * Answers message boxes while each test runs, so a notice cannot block the UI thread;
     * CoreFixtures.answered is the record the first test counts.
     */
    @Rule
    public final CoreFixtures.AnswerMessageBoxes answering = new CoreFixtures.AnswerMessageBoxes();

    @Test
    public void aClassNoDiagramShowsGivesANotice() throws Exception {
        IJavaProject project = StdFixtures.umlProject("stdLookup");

        StdFixtures.runPopup("com.lorsator.uml.std.CheckDiagram", CoreFixtures.customer(project));

        assertEquals(1, CoreFixtures.answered.size());
        // Every open shell is checked, not only the active one, so a selection dialog left open
        // anywhere fails the test.
        for (Shell shell : Display.getCurrent().getShells()) {
            assertFalse(shell.getData() instanceof LorsatorElementTreeSelectionDialog);
        }
    }

    @Test
    public void dependencyViewOpensEmpty() throws Exception {
        IViewPart view = CoreFixtures.page().showView(DependencyView.class.getName());
        try {
            assertTrue(view instanceof DependencyView);
            // The table is found by its two columns because the test holds no handle on the view's
            // widgets.
            Table table = ViewsFixtures.find(CoreFixtures.shell(), Table.class, each -> each.getColumnCount() == 2);
            assertEquals(0, table.getItemCount());
        } finally {
            CoreFixtures.page().hideView(view);
        }
    }
}
