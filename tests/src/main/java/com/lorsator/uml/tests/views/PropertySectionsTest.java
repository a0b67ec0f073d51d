package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.properties.sections.editor.EditorBordPropertiesSection;

/**
 * J19: the board section of the Properties view shows the grid, ruler and snap settings of the
 * diagram selected in its editor, and ticking Grid shows the grid of the diagram (no licence check
 * on this path).
 */
public class PropertySectionsTest {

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
    public void gridButtonShowsTheGrid() throws Exception {
        IFile file = CoreFixtures.newDiagram(CoreFixtures.javaProject("boardSection"),
            CoreFixtures.USE_CASE_WIZARD, "Board.uud");
        DiagramEditor editor = (DiagramEditor) IDE.openEditor(CoreFixtures.page(), file);
        EditPart diagramPart = editor.getGraphicalViewer().getContents();
        DiagramEditModel diagram = (DiagramEditModel) diagramPart.getModel();
        boolean shown = diagram.getBoard().isGridShown();

        Shell shell = new Shell();
        final TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();
        TabbedPropertySheetPage page = new TabbedPropertySheetPage(() -> "com.lorsator.uml.tests.board") {
            @Override
            public TabbedPropertySheetWidgetFactory getWidgetFactory() {
                return factory;
            }
        };
        try {
            Composite parent = new Composite(shell, SWT.NONE);
            EditorBordPropertiesSection section = new EditorBordPropertiesSection();
            section.createControls(parent, page);
            section.setInput(editor, new StructuredSelection(diagramPart));
            section.refresh();
            Button grid = ViewsFixtures.find(parent, Button.class, button -> "Grid ".equals(button.getText()));
            assertNotNull(grid);
            assertEquals(shown, grid.getSelection());

            grid.setSelection(!shown);
            grid.notifyListeners(SWT.Selection, new Event());

            assertEquals(!shown, diagram.getBoard().isGridShown());
        } finally {
            shell.dispose();
            factory.dispose();
        }
    }
}
