/*
 * Drives the UML model tree editor through its context menu. One test makes two use case diagrams
 * and a .uml model that links to both through annotations whose source is a diagram's workspace
 * path. It opens the model, picks Open Diagram on each link in turn and checks which diagram
 * editor opened and what editor id was stored on the file. The other test points links at a
 * diagram in no project folder and at one outside the workspace, and expects an error box each
 * time with the model editor still active. openDiagramFromPopup is the single way both tests reach
 * the menu action.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Model;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorActionBarContributor;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorEditor;

/**
 * A .uml model opens in the UML model tree editor with its contributor, unchanged; Open
 * Diagram in the context menu of a diagram link of the model (an annotation naming the diagram
 * file) stores the diagram editor on the file and opens the diagram in it, each time on the link
 * selected then.
 */
public class UML2EditorTest {

    /**
     * Passed explicitly to IDE.openEditor, so the test does not depend on which editor is the
     * default for .uml files.
     */
    private static final String EDITOR_ID = "com.lorsator.uml.uml2.resources.UML2LorsatorEditorID";

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        // Editors close without saving, so model and diagram changes from one test do not reach
        // the next.
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void modelOpensAndItsDiagramLinksOpenTheirDiagrams() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("uml2Editor");
        IFile sales = CoreFixtures.newDiagram(project, CoreFixtures.USE_CASE_WIZARD, "Sales.uud");
        IFile stock = CoreFixtures.newDiagram(project, CoreFixtures.USE_CASE_WIZARD, "Stock.uud");
        // The wizards leave their diagrams open; closing them means any diagram editor active
        // later was opened by the menu action.
        CoreFixtures.page().closeAllEditors(false);
        // Link 0 is written by umlModel for Sales, and link 1 is added below for Stock; the loop
        // relies on this order, with i == 0 meaning sales.
        IFile model = ViewsFixtures.umlModel(project.getProject(), "Shop.uml", "Shop", sales.getFullPath().toString());
        // The model is loaded into a separate resource set and saved before the editor opens, so
        // the editor reads both links from disk.
        Resource resource = new ResourceSetImpl().getResource(
            URI.createPlatformResourceURI(model.getFullPath().toString(), true), true);
        EAnnotation stockLink = EcoreFactory.eINSTANCE.createEAnnotation();
        stockLink.setSource(stock.getFullPath().toString());
        ((Model) resource.getContents().get(0)).getEAnnotations().add(stockLink);
        resource.save(null);

        UML2LorsatorEditor editor = (UML2LorsatorEditor) IDE.openEditor(CoreFixtures.page(), model, EDITOR_ID);

        assertTrue(editor.getEditorSite().getActionBarContributor() instanceof UML2LorsatorActionBarContributor);
        // Merely opening the model must not mark the editor dirty.
        assertTrue(!editor.isDirty());
        // The links are taken from the editor's own resource, because selection in its tree
        // matches by object and the test's earlier copy would not be found.
        Model shop = (Model) ((Resource) editor.getViewer().getInput()).getContents().get(0);
        for (int i = 0; i < 2; i++) {
            openDiagramFromPopup(editor, shop.getEAnnotations().get(i));

            IFile diagram = i == 0 ? sales : stock;
            // IDE.EDITOR_KEY is the workspace property that holds the editor id chosen for a file,
            // so later opens of the diagram use the same editor.
            assertEquals(diagram.getName(), "com.lorsator.uml.UseCaseDiagramEditor", diagram.getPersistentProperty(IDE.EDITOR_KEY));
            IEditorPart opened = CoreFixtures.page().getActiveEditor();
            assertTrue(String.valueOf(opened), opened instanceof UseCaseDiagramEditor);
            assertEquals(diagram, ((IFileEditorInput) opened.getEditorInput()).getFile());
            // The model editor is activated again so the next iteration selects in its tree, not
            // in the diagram just opened.
            CoreFixtures.page().activate(editor);
        }
    }

    /**
     * Open Diagram on a link whose diagram is in no project folder of the workspace, or outside
     * the workspace, reports the missing diagram in an error box and opens nothing.
     */
    @Test
    public void linkToAMissingDiagramReportsIt() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("uml2MissingLink");
        // The instance location is the workspace folder on disk, so the first link is an absolute
        // path inside that folder but under a ghost folder that is not a project.
        String workspace = new File(Platform.getInstanceLocation().getURL().getPath()).getAbsolutePath();
        IFile model = ViewsFixtures.umlModel(project.getProject(), "Lost.uml", "Lost",
            workspace + "/ghost/models/Lost.uud");
        Resource resource = new ResourceSetImpl().getResource(
            URI.createPlatformResourceURI(model.getFullPath().toString(), true), true);
        EAnnotation outside = EcoreFactory.eINSTANCE.createEAnnotation();
        outside.setSource("/nowhere/Lost.uud");
        ((Model) resource.getContents().get(0)).getEAnnotations().add(outside);
        resource.save(null);
        UML2LorsatorEditor editor = (UML2LorsatorEditor) IDE.openEditor(CoreFixtures.page(), model, EDITOR_ID);
        Model lost = (Model) ((Resource) editor.getViewer().getInput()).getContents().get(0);

        for (int i = 0; i < 2; i++) {
            // Clearing first means each iteration checks only the boxes its own link produced.
            CoreFixtures.answered.clear();
            openDiagramFromPopup(editor, lost.getEAnnotations().get(i));

            assertTrue(String.valueOf(CoreFixtures.answered), CoreFixtures.answered.contains("Open diagram Error"));
            // The model editor staying active shows that no diagram editor was opened.
            assertEquals(editor, CoreFixtures.page().getActiveEditor());
        }
    }

    /** Selects the link in the editor's tree and picks Open Diagram in its context menu. */
    private static void openDiagramFromPopup(UML2LorsatorEditor editor, EAnnotation link) {
        editor.getViewer().setSelection(new StructuredSelection(link));
        // The control's menu is the one the editor registered for its tree; it is expected to
        // exist.
        Menu menu = editor.getViewer().getControl().getMenu();
        // A JFace menu manager fills its items when SWT.Show arrives, so the Open Diagram item
        // exists only after this event.
        menu.notifyListeners(SWT.Show, new Event());
        MenuItem open = null;
        for (MenuItem item : menu.getItems()) {
            // Every item is checked, and if several carry the same label, the last one wins.
            if ("Open Diagram".equals(item.getText())) {
                open = item;
            }
        }
        assertNotNull("no Open Diagram in the context menu", open);
        open.notifyListeners(SWT.Selection, new Event());
        // Sending SWT.Hide completes the show/hide cycle a real popup goes through.
        menu.notifyListeners(SWT.Hide, new Event());
    }
}
