/*
 * Tests two pieces of the properties UI. One creates an actor on a new use case diagram through a
 * GEF create request, answers the actor's properties dialog with a name, then selects the actor
 * and waits for rows in the Properties view. The other creates attribute sections on two separate
 * property pages, disposes one page's composite, and then fills the table of the other. Teardown
 * closes editors and hides the Properties view, so the next test starts without it.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.dialogs.PropertyAndStereotypeDialog;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseActorEditModelBuilder;
import com.lorsator.uml.ui.properties.sections.Attributessection;

/**
 * The Properties view shows the rows of the element selected in a diagram editor (the
 * editor's own property sheet page, fed with the edit model of the selected part); no licence
 * check on this path.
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
        // findView returns null when the view is not open; in that case there is nothing to hide.
        IViewPart sheet = CoreFixtures.page().findView(IPageLayout.ID_PROP_SHEET);
        if (sheet != null) {
            CoreFixtures.page().hideView(sheet);
        }
    }

    @Test
    public void propertiesViewShowsTheSelectedActor() throws Exception {
        IFile file = CoreFixtures.newDiagram(CoreFixtures.javaProject("actorProperties"),
            CoreFixtures.USE_CASE_WIZARD, "Actors.uud");
        DiagramEditor editor = (DiagramEditor) IDE.openEditor(CoreFixtures.page(), file);
        GraphicalViewer viewer = editor.getGraphicalViewer();
        CreateRequest request = new CreateRequest(RequestConstants.REQ_CREATE);
        // SimpleFactory creates a new instance of the builder class whenever the request asks for
        // its new object.
        request.setFactory(new SimpleFactory(UseCaseActorEditModelBuilder.class));
        request.setLocation(new Point(60, 60));
        // Registered before the command runs, because creating an actor shows this dialog; the
        // handler types "Buyer" into the first Text it finds and presses OK.
        CoreFixtures.whenShown(PropertyAndStereotypeDialog.class, dialog -> {
            ViewsFixtures.find(dialog.getShell(), Text.class, text -> true).setText("Buyer");
            CoreFixtures.pressOk(dialog.getShell());
        });
        // The contents part turns the request into a creation command; running it on the command
        // stack makes it undoable like an edit made by the user.
        viewer.getEditDomain().getCommandStack().execute(viewer.getContents().getCommand(request));
        assertTrue("no actor on the diagram", CoreFixtures.waitFor(() -> actor(viewer) != null, 5000));
        // showView makes the Properties view active, so the editor is reactivated afterwards and
        // becomes the part whose selection the sheet follows.
        PropertySheet sheet = (PropertySheet) CoreFixtures.page().showView(IPageLayout.ID_PROP_SHEET);
        CoreFixtures.page().activate(editor);

        // The selection comes after the editor is activated, so the sheet receives it as a change
        // from the active editor.
        viewer.select(actor(viewer));

        // Captured once as final so the waitFor lambda can read the tree's item count.
        final Tree rows = (Tree) sheet.getCurrentPage().getControl();
        assertTrue("the Properties view shows no rows for the actor",
            CoreFixtures.waitFor(() -> rows.getItemCount() > 0, 5000));
    }

    /** The part of the first actor on the diagram, or null. */
    private static EditPart actor(GraphicalViewer viewer) {
        // Only the direct children of the contents part are searched, and the first actor found is
        // returned.
        for (Object part : viewer.getContents().getChildren()) {
            if (((EditPart) part).getModel() instanceof UseCaseActorEditModel) {
                return (EditPart) part;
            }
        }
        return null;
    }

    /**
     * Two property pages each show the attributes section and one of them is closed; the
     * attribute list of the page left open still refreshes.
     */
    @Test
    public void attributesOfAnOpenPageRefreshAfterAnotherPageCloses() {
        // A child shell of the fixture shell; disposing it in finally disposes both composites as
        // well.
        Shell shell = new Shell(CoreFixtures.shell());
        try {
            Attributessection open = new Attributessection();
            open.createControls(new Composite(shell, SWT.NONE), propertyPage());
            Composite closed = new Composite(shell, SWT.NONE);
            new Attributessection().createControls(closed, propertyPage());
            // Disposing this composite stands for closing one of the two pages.
            closed.dispose();

            // The test passes if refreshing the open page's table with an empty list throws
            // nothing.
            open.fillTable(Collections.emptyList());
        } finally {
            shell.dispose();
        }
    }

    /** A property page that hands out its own widget factory, as an opened page does. */
    private static TabbedPropertySheetPage propertyPage() {
        // Each call creates its own factory, and getWidgetFactory returns it, so the two sections
        // never share one.
        final TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();
        // The lambda implements the contributor, and its only method returns the contributor id.
        return new TabbedPropertySheetPage(() -> "com.lorsator.uml.tests") {
            public TabbedPropertySheetWidgetFactory getWidgetFactory() {
                return factory;
            }
        };
    }
}
