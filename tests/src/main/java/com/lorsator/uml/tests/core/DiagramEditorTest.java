package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.UseCaseDiagramEditorContributor;

/**
 * J3: each diagram extension opens in its diagram editor; a use case diagram made with the wizard
 * opens in the use case editor with its contributor, loaded and editable (with no licence, the
 * controller lets every diagram load).
 */
public class DiagramEditorTest {

    private static final String[][] EDITORS = { { "ucd", "Class" }, { "usd", "Sequence" }, { "uud", "UseCase" },
        { "utd", "State" }, { "uld", "Collaboration" }, { "uad", "Activity" }, { "upd", "Component" },
        { "udd", "Deployment" }, { "uod", "Object" }, { "cop", "CompositeStructure" }, { "urd", "Robustness" },
        { "prd", "Profile" }, { "ame", "AllModelElements" } };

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
    public void diagramOpensInItsEditor() throws Exception {
        IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
        for (String[] editor : EDITORS) {
            assertEquals("com.lorsator.uml." + editor[1] + "DiagramEditor",
                registry.getDefaultEditor("diagram." + editor[0]).getId());
        }
        IFile diagram = CoreFixtures.newDiagram(CoreFixtures.javaProject("editDiagram"),
            CoreFixtures.USE_CASE_WIZARD, "Shop.uud");
        CoreFixtures.page().closeAllEditors(false);

        IEditorPart editor = IDE.openEditor(CoreFixtures.page(), diagram);

        assertTrue(String.valueOf(editor), editor instanceof UseCaseDiagramEditor);
        assertTrue(editor.getEditorSite().getActionBarContributor() instanceof UseCaseDiagramEditorContributor);
        assertEquals(diagram.getProject(), ((IDiagramEditor) editor).getProject());
        assertFalse(editor.isDirty());
    }
}
