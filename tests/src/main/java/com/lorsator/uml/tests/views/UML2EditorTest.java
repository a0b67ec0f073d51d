package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Model;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.OpenDiagramAction;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorActionBarContributor;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorEditor;

/**
 * J18: a .uml model opens in the UML model tree editor with its contributor, unchanged; Open
 * Diagram on a diagram link of the model (an annotation naming the diagram file) stores the
 * diagram editor on the file and opens the diagram in it.
 */
public class UML2EditorTest {

    private static final String EDITOR_ID = "com.lorsator.uml.uml2.resources.UML2LorsatorEditorID";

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
    public void modelOpensAndItsDiagramLinkOpensTheDiagram() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("uml2Editor");
        IFile diagram = CoreFixtures.newDiagram(project, CoreFixtures.USE_CASE_WIZARD, "Sales.uud");
        CoreFixtures.page().closeAllEditors(false);
        IFile model = ViewsFixtures.umlModel(project.getProject(), "Shop.uml", "Shop", diagram.getFullPath().toString());

        IEditorPart editor = IDE.openEditor(CoreFixtures.page(), model, EDITOR_ID);

        assertTrue(String.valueOf(editor), editor instanceof UML2LorsatorEditor);
        assertTrue(editor.getEditorSite().getActionBarContributor() instanceof UML2LorsatorActionBarContributor);
        assertTrue(!editor.isDirty());

        ResourceSet resources = new ResourceSetImpl();
        Model shop = (Model) resources.getResource(
            URI.createPlatformResourceURI(model.getFullPath().toString(), true), true).getContents().get(0);
        EAnnotation link = shop.getEAnnotations().get(0);
        OpenDiagramAction open = new OpenDiagramAction();
        open.setSelection(new TreeSelection(new TreePath(new Object[] { shop, link })));
        open.run(null);

        assertEquals("com.lorsator.uml.UseCaseDiagramEditor", diagram.getPersistentProperty(IDE.EDITOR_KEY));
        IEditorPart opened = CoreFixtures.page().getActiveEditor();
        assertTrue(String.valueOf(opened), opened instanceof UseCaseDiagramEditor);
        assertEquals(diagram, ((IFileEditorInput) opened.getEditorInput()).getFile());
    }
}
