/*
 * Creates a use case diagram through its wizard, closes every editor, then runs the window action
 * that shows the diagram chooser. It then checks that the active editor is a diagram editor on the
 * created file. The chooser is handled by a callback registered before the action runs, because
 * run blocks while the dialog is open.
 */
package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.ui.editors.dialogs.DiagramSelectionDialog;

/**
 * UML > Open Diagram... lists the diagrams of the workspace; the one the user types and picks
 * opens in its editor.
 */
public class OpenDiagramChooserTest {

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void chosenDiagramOpens() throws Exception {
        IFile diagram = CoreFixtures.newDiagram(CoreFixtures.javaProject("chooseDiagram"),
            CoreFixtures.USE_CASE_WIZARD, "ChosenCases.uud");
        // Closing the editor the wizard opened ensures that the later active editor can only have
        // come from the chooser.
        CoreFixtures.page().closeAllEditors(false);
        IWorkbenchWindowActionDelegate action = (IWorkbenchWindowActionDelegate) CoreFixtures
            .contributedAction("org.eclipse.ui.actionSets", "com.lorsator.uml.actions.OpenDiagram");
        final Display display = Display.getCurrent();
        CoreFixtures.whenShown(DiagramSelectionDialog.class, dialog -> {
            dialog.setFilter("ChosenCases");
            // OK is pressed 1500 ms later on the display's timer, after the filter has been set
            // and the dialog has had time to show the match.
            display.timerExec(1500, () -> CoreFixtures.pressOk(dialog.getShell()));
        });

        action.run(null);

        IEditorPart editor = CoreFixtures.page().getActiveEditor();
        assertTrue(String.valueOf(editor), editor instanceof IDiagramEditor);
        assertEquals(diagram, ((IFileEditorInput) editor.getEditorInput()).getFile());
    }
}
