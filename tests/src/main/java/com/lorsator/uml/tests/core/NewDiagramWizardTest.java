/*
 * Exercises the New diagram wizards through their registered wizard classes. Two tests run a
 * wizard to completion through a fixture that names the target file, then inspect that file and
 * the active editor. Two others build the wizard dialog by hand in order to read the state of its
 * first page. Every test answers message boxes while it runs and closes all editors afterwards
 * without saving. The hand-built dialogs are closed in a finally block, so a failed assertion
 * leaves no open shell behind for later tests.
 */
package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.uml2.uml.Profile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.ProfileDiagramEditor;
import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.actions.NewDiagramAction;

/**
 * File > New > UML > Use Case Diagram on a folder writes the diagram file there and opens it
 * in its editor (with no licence, nothing in this path refuses: the controller lets diagrams be
 * created); the tool bar pull-down lists the fourteen New diagram wizards. A name with a space
 * keeps the page from completing. The Profile Diagram wizard writes the profile model
 * (.profile.uml) beside its diagram, applies the bundled decoration profile to it (whose
 * stereotype keeps the icons of the profile's stereotypes) and opens the diagram. Opened with
 * nothing selected, the page is still built with a default name and cannot complete.
 */
public class NewDiagramWizardTest {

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
    public void wizardWritesTheDiagramAndOpensIt() throws Exception {
        // Counts the actions loaded for the tool bar pull-down; adding or removing a New diagram
        // wizard changes this number.
        assertEquals(14, NewDiagramAction.loadDiagramActions().length);
        IJavaProject project = CoreFixtures.javaProject("newDiagram");

        // The returned file is the one the wizard is expected to have written, and the assertions
        // below compare it with the editor's input.
        IFile diagram = CoreFixtures.newDiagram(project, CoreFixtures.USE_CASE_WIZARD, "Orders.uud");

        assertTrue(diagram.exists());
        IEditorPart editor = CoreFixtures.page().getActiveEditor();
        assertTrue(String.valueOf(editor), editor instanceof UseCaseDiagramEditor);
        // The editor must show exactly this file, not merely be some diagram editor.
        assertEquals(diagram, ((IFileEditorInput) editor.getEditorInput()).getFile());
    }

    @Test
    public void profileWizardWritesTheProfileAndItsDiagram() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("newProfile");

        IFile diagram = CoreFixtures.newDiagram(project, "com.lorsator.uml.ProfileDiagramNewWizard", "Decor.prd");

        assertTrue(diagram.exists());
        // The profile model takes the diagram's base name, so Decor.prd gives Decor.profile.uml,
        // in the same shop folder.
        assertTrue(CoreFixtures.shopFolder(project).getFile("Decor.profile.uml").exists());
        IEditorPart editor = CoreFixtures.page().getActiveEditor();
        assertTrue(String.valueOf(editor), editor instanceof ProfileDiagramEditor);
        assertEquals(diagram, ((IFileEditorInput) editor.getEditorInput()).getFile());
        // The diagram's represented element is the profile model itself. If the decoration profile
        // or its stereotype is absent, this chain ends in a NullPointerException; only an absent
        // iconPath attribute reaches assertNotNull.
        Profile profile = (Profile) ((ProfileDiagramEditor) editor).getDiagram().getRepresentedElement();
        assertNotNull(profile.getAppliedProfile("decoration").getOwnedStereotype("decorable").getAttribute("iconPath", null));
    }

    @Test
    public void emptySelectionStillBuildsThePage() throws Exception {
        IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
            .findWizard(CoreFixtures.USE_CASE_WIZARD).createWizard();
        // With an empty selection the page has no container to fill in, so it proposes a name but
        // stays incomplete.
        wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
        WizardDialog dialog = new WizardDialog(CoreFixtures.shell(), wizard);
        try {
            // create builds the pages without opening the dialog, so the page can be read without
            // blocking the test.
            dialog.create();
            WizardNewFileCreationPage page = (WizardNewFileCreationPage) dialog.getCurrentPage();
            assertEquals("defaultUseCaseDiagram.uud", page.getFileName());
            assertFalse(page.isPageComplete());
        } finally {
            dialog.close();
        }
    }

    @Test
    public void nameWithASpaceKeepsThePageIncomplete() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("diagramName");
        IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
            .findWizard(CoreFixtures.USE_CASE_WIZARD).createWizard();
        // Selecting the shop folder fills in the page's container, so only the file name decides
        // completeness below.
        wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(CoreFixtures.shopFolder(project)));
        WizardDialog dialog = new WizardDialog(CoreFixtures.shell(), wizard);
        dialog.create();
        try {
            WizardNewFileCreationPage page = (WizardNewFileCreationPage) dialog.getCurrentPage();
            page.setFileName("Open orders.uud");
            assertFalse(page.isPageComplete());
            // canFinish is checked too, so the Finish button stays disabled and not just the page
            // flag.
            assertFalse(wizard.canFinish());

            // The same name without the space completes the page, which shows that the space alone
            // was the cause.
            page.setFileName("OpenOrders.uud");
            assertTrue(page.isPageComplete());
        } finally {
            dialog.close();
        }
        // The dialog was closed without finishing, so the rejected name must not have produced a
        // file.
        assertFalse(CoreFixtures.shopFolder(project).getFile("Open orders.uud").exists());
    }
}
