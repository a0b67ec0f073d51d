/*
 * Drives each UML diagram action contributed for Java elements as the workbench would, by giving
 * it a selection and then calling run. One shared assertion then checks that the project has no
 * UML model, no diagram file of the expected extension, and the expected number of open editors.
 * Every test starts and ends with all editors closed and with message boxes being answered, so
 * editor counts start from zero and no modal box can stall the run. Popup actions go through the
 * run helper. The association explorer is an editor action, so it is wired to an open Java editor
 * and a text selection instead.
 */
package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassDiagramOptionsDialog;

/**
 * The diagrams opened from Java elements. They are drawn from the project's UML model,
 * which the model core gives only to a licensed project: with no licence the project gets the
 * null model manager, so each job finds no model package, classifier or operation for the
 * element, writes no diagram file and opens no editor (the sequence diagram reports the failure
 * in an error box).
 */
public class JavaElementDiagramsTest {

    /**
     * Extension point under which the popup actions are looked up; run passes it to
     * contributedAction together with each action id.
     */
    private static final String POPUP = "org.eclipse.ui.popupMenus";

    @Before
    public void answerMessages() {
        // Closing editors first means the count asserted later covers only what the test itself
        // opens.
        CoreFixtures.page().closeAllEditors(false);
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        // Answering stops before the editors close, and false closes them without saving, so a
        // diagram a test left dirty is discarded instead of prompting.
        CoreFixtures.stopAnswering();
        CoreFixtures.page().closeAllEditors(false);
    }

    /** UML > Class Diagram on a class, with its options dialog confirmed. */
    @Test
    public void classDiagramOfAClass() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("classDiagram");
        // The options dialog is confirmed as soon as it is shown, so the action's run call does
        // not block on it.
        CoreFixtures.whenShown(ClassDiagramOptionsDialog.class, dialog -> dialog.okPressed());

        run("com.lorsator.uml.actions.OpenClassDiagram", CoreFixtures.customer(project));

        assertNothingDrawn(project, "ucd", 0);
    }

    /** UML > Class Diagram on a unit that declares no type of its own name opens nothing. */
    @Test
    public void classDiagramOfAUnitWithoutItsType() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("unitWithoutType");
        // The package-info unit declares no type named after itself, which is the case under test;
        // it is created in the same package as Customer.
        ICompilationUnit info = CoreFixtures.customer(project).getPackageFragment()
            .createCompilationUnit("package-info.java", "package shop;\n", true, null);
        CoreFixtures.whenShown(ClassDiagramOptionsDialog.class, dialog -> dialog.okPressed());

        run("com.lorsator.uml.actions.OpenClassDiagram", info);

        assertNothingDrawn(project, "ucd", 0);
    }

    /** UML > Association Explorer in the Java editor, on the class name. */
    @Test
    public void associationExplorerFromTheJavaEditor() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("associations");
        IEditorPart javaEditor = JavaUI.openInEditor(CoreFixtures.customer(project).getCompilationUnit());
        // An editor action needs both an active editor and a selection before run, the two inputs
        // the workbench would otherwise hand it.
        IEditorActionDelegate action = (IEditorActionDelegate) CoreFixtures.contributedAction(
            "org.eclipse.ui.editorActions", "com.lorsator.uml.javaEditor.OpenAssociationDiagram");
        action.setActiveEditor(null, javaEditor);
        IDocument document = ((ITextEditor) javaEditor).getDocumentProvider().getDocument(javaEditor.getEditorInput());
        // The selection starts at the declaration "Customer {" and is 8 characters long, which
        // covers exactly the word Customer, the class name.
        action.selectionChanged(null, new TextSelection(document, document.get().indexOf("Customer {"), 8));

        action.run(null);

        // One editor is expected, the Java editor opened above, because the explorer opens none of
        // its own.
        assertNothingDrawn(project, "ucd", 1);
    }

    /** UML > Package Dependency Explorer on a package. */
    @Test
    public void packageDependencies() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("packages");

        run("com.lorsator.uml.actions.OpenPackageDependenceExplorer", CoreFixtures.customer(project).getPackageFragment());

        assertNothingDrawn(project, "ucd", 0);
    }

    /** UML > Sequence Diagram on a method. */
    @Test
    public void sequenceDiagramOfAMethod() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("sequence");

        // The method is found by its JDT parameter signature, where "I" is the signature of int,
        // so this is addPoints(int).
        run("com.lorsator.uml.actions.OpenMethodSequenceDiagram",
            CoreFixtures.customer(project).getMethod("addPoints", new String[] { "I" }));

        // The list of answered titles is the failure message, so a failed run shows which boxes
        // did appear.
        assertTrue(CoreFixtures.answered.toString(), CoreFixtures.answered.contains("Error Generate Sequence Diagram"));
        assertNothingDrawn(project, "usd", 0);
    }

    /** UML > Communication Diagram on a method. */
    @Test
    public void collaborationDiagramOfAMethod() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("collaboration");

        run("com.lorsator.uml.actions.OpenMethodCollaborationDiagram",
            CoreFixtures.customer(project).getMethod("addPoints", new String[] { "I" }));

        assertNothingDrawn(project, "uld", 0);
    }

    /** UML > State Diagram on a class. */
    @Test
    public void stateDiagramOfAClass() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("states");

        run("com.lorsator.uml.actions.OpenClassStateDiagram", CoreFixtures.customer(project));

        assertNothingDrawn(project, "utd", 0);
    }

    /** Runs the popup action of the given id on the element, as picking it in its context menu does. */
    private static void run(String actionId, IJavaElement element) throws Exception {
        // The delegate gets a one-element structured selection and is then run with a null action,
        // the order in which the context menu calls them.
        IActionDelegate action = (IActionDelegate) CoreFixtures.contributedAction(POPUP, actionId);
        action.selectionChanged(null, new StructuredSelection(element));
        action.run(null);
    }

    /**
     * Checks the three effects of a job that found nothing: no project model, no file with the
     * given extension anywhere in the project, and exactly the given number of open editors.
     */
    private static void assertNothingDrawn(IJavaProject project, String extension, int editors) throws Exception {
        assertNull(UMLModelCore.getModelManager(project.getProject()).getProjectModel());
        // Comparing with an empty list, rather than checking the size, makes a failure print the
        // files that were written.
        assertEquals(Collections.emptyList(), CoreFixtures.filesOf(project.getProject(), extension));
        assertEquals(editors, CoreFixtures.page().getEditorReferences().length);
    }
}
