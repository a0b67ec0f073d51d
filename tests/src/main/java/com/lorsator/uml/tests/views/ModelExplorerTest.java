/*
 * Runs the Show Model and Open in Model Explorer popup actions against a Java project and a .uml
 * file, then polls until the explorer shows a tree for the expected model. Show Model runs in the
 * background, so each step waits with a timeout instead of asserting straight away. The tests also
 * check that expanding a collaboration with no behaviour raises nothing in the UI thread, and that
 * a colour built off the display thread is the same shared instance. Progress dialogs still open
 * and the explorer view are closed after each test.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.views.ModelExplorer;

/**
 * UML > Show Model on a Java project exports its compilation units to the project's .UMLModel
 * and shows that model in the Model Explorer, which may already be open on its info panel. The
 * export draws on the project's UML model, which the model core gives only to a licensed project:
 * with no licence nothing is exported, and the explorer shows an empty model named after the
 * project. UML > Open in Model Explorer on a .uml file then shows that model's elements (no licence
 * check there), in a tree laid out in the view.
 */
public class ModelExplorerTest {

    /**
     * Both actions are looked up as object contributions of the popup-menu extension point.
     */
    private static final String POPUP = "org.eclipse.ui.popupMenus";

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeView() {
        CoreFixtures.stopAnswering();
        for (Shell shell : Display.getCurrent().getShells()) {
            // The background export can leave its progress dialog open, and that dialog would
            // outlive the test.
            if (shell.getData() instanceof ProgressMonitorDialog) {
                ((ProgressMonitorDialog) shell.getData()).close();
            }
        }
        IViewPart explorer = CoreFixtures.page().findView(ModelExplorer.class.getName());
        if (explorer != null) {
            CoreFixtures.page().hideView(explorer);
        }
    }

    @Test
    public void explorerShowsTheModels() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("modelExplorer");
        IFile model = ViewsFixtures.umlModel(project.getProject(), "Catalog.uml", "Catalog", null);

        CoreFixtures.page().showView(ModelExplorer.class.getName());
        // The label must have a nonzero height, so the info panel has to be laid out and not just
        // created.
        assertTrue("the explorer shows no info panel", CoreFixtures.waitFor(() -> ViewsFixtures.find(CoreFixtures.shell(),
            Label.class, label -> label.getText().startsWith("Select your project") && label.getSize().y > 0) != null,
            5000));
        run("com.lorsator.uml.ui.views.actions.ShowModel", project);

        assertTrue("the explorer shows no model named after the project",
            CoreFixtures.waitFor(() -> ViewsFixtures.treeShowing("modelExplorer") != null, 20000));
        // Without a licence Show Model still shows a model named after the project, but no
        // .UMLModel file is written.
        assertFalse(project.getProject().getLocation().append(".UMLModel").toFile().exists());

        run("com.lorsator.uml.ui.views.actions.OpenWithModelExplorer", model);

        assertTrue("the explorer does not show the model Catalog",
            CoreFixtures.waitFor(() -> ViewsFixtures.treeShowing("Catalog") != null, 10000));
        // A tree with zero width or height would exist but not be visible in the view.
        Point size = ViewsFixtures.treeShowing("Catalog").getSize();
        assertTrue("the explorer's tree is " + size, size.x > 0 && size.y > 0);
    }

    /**
     * A collaboration with no behaviour is listed as expandable; expanding it, as a user does,
     * shows nothing under it.
     */
    @Test
    public void collaborationWithoutBehaviourExpandsEmpty() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("emptyCollaboration");
        IFile file = project.getProject().getFile("Checkout.uml");
        Resource resource = new ResourceSetImpl().createResource(
            URI.createPlatformResourceURI(file.getFullPath().toString(), true));
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName("Checkout");
        // The collaboration is created with no owned behaviour, which is the case under test.
        model.createPackagedElement("Payment", UMLPackage.Literals.COLLABORATION);
        resource.getContents().add(model);
        resource.save(null);
        // The file was saved through EMF, so the workspace is refreshed to see it before the
        // action opens it.
        file.refreshLocal(IResource.DEPTH_ZERO, null);
        CoreFixtures.page().showView(ModelExplorer.class.getName());
        run("com.lorsator.uml.ui.views.actions.ShowModel", project);
        assertTrue(CoreFixtures.waitFor(() -> ViewsFixtures.treeShowing("emptyCollaboration") != null, 20000));
        run("com.lorsator.uml.ui.views.actions.OpenWithModelExplorer", file);
        assertTrue(CoreFixtures.waitFor(() -> ViewsFixtures.treeShowing("Checkout") != null, 10000));
        Tree tree = ViewsFixtures.treeShowing("Checkout");

        // Expanding the model's root item lists its packaged elements, and Payment is the only
        // one.
        TreeItem payment = expand(tree, tree.getItem(0)).getItem(0);
        assertEquals("Payment", ((NamedElement) payment.getData()).getName());
        List<RuntimeException> thrown = new ArrayList<RuntimeException>();
        Consumer<RuntimeException> handler = Display.getCurrent().getRuntimeExceptionHandler();
        // Runtime exceptions from expand listeners go to the display's handler, so they are
        // collected here instead, and the previous handler is restored in finally.
        Display.getCurrent().setRuntimeExceptionHandler(thrown::add);
        try {
            expand(tree, payment);
        } finally {
            Display.getCurrent().setRuntimeExceptionHandler(handler);
        }

        assertEquals("[]", thrown.toString());
        assertEquals(0, payment.getItemCount());
    }

    /**
     * Sends the Expand event a user's click would fire, so lazy children get filled in, then marks
     * the item expanded.
     */
    private static TreeItem expand(Tree tree, TreeItem item) {
        Event event = new Event();
        event.item = item;
        tree.notifyListeners(SWT.Expand, event);
        item.setExpanded(true);
        return item;
    }

    /**
     * Show Model exports in a background thread, which may be the first to load the UML
     * preferences and their colours: a colour looked up there is the display's shared one.
     */
    @Test
    public void colorsOffTheDisplayThreadAreTheSharedOnes() throws Exception {
        Color[] color = new Color[1];
        // The colour is built in a new thread, just as the background export may be the first to
        // ask for a preference colour.
        Thread export = new Thread(() -> color[0] = SystemResourcesManager.colorFromRgb(200, 200, 240));
        export.start();
        assertTrue(CoreFixtures.waitFor(() -> !export.isAlive(), 5000));
        // Asking again on the display thread must return the very same Color instance, not an
        // equal copy.
        assertSame(SystemResourcesManager.colorFromRgb(200, 200, 240), color[0]);
    }

    /**
     * Passes a null action, since the delegate is run outside a menu; its selection must be set
     * before run, because run acts on it.
     */
    private static void run(String actionId, Object element) throws Exception {
        IActionDelegate action = (IActionDelegate) CoreFixtures.contributedAction(POPUP, actionId);
        action.selectionChanged(null, new StructuredSelection(element));
        action.run(null);
    }
}
