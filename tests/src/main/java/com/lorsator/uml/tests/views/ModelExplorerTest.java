package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.views.ModelExplorer;

/**
 * J20: UML > Show Model on a Java project exports its compilation units to the project's .UMLModel
 * and shows that model in the Model Explorer, which may already be open on its info panel. The
 * export draws on the project's UML model, which the model core gives only to a licensed project:
 * with no licence nothing is exported, and the explorer shows an empty model named after the
 * project. UML > Open in Model Explorer on a .uml file then shows that model's elements (no licence
 * check there), in a tree laid out in the view.
 */
public class ModelExplorerTest {

    private static final String POPUP = "org.eclipse.ui.popupMenus";

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeView() {
        CoreFixtures.stopAnswering();
        for (Shell shell : Display.getCurrent().getShells()) {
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
        assertTrue("the explorer shows no info panel", CoreFixtures.waitFor(() -> ViewsFixtures.find(CoreFixtures.shell(),
            Label.class, label -> label.getText().startsWith("Select your project") && label.getSize().y > 0) != null,
            5000));
        run("com.lorsator.uml.ui.views.actions.ShowModel", project);

        assertTrue("the explorer shows no model named after the project",
            CoreFixtures.waitFor(() -> ViewsFixtures.treeShowing("modelExplorer") != null, 20000));
        assertFalse(project.getProject().getLocation().append(".UMLModel").toFile().exists());

        run("com.lorsator.uml.ui.views.actions.OpenWithModelExplorer", model);

        assertTrue("the explorer does not show the model Catalog",
            CoreFixtures.waitFor(() -> ViewsFixtures.treeShowing("Catalog") != null, 10000));
        Point size = ViewsFixtures.treeShowing("Catalog").getSize();
        assertTrue("the explorer's tree is " + size, size.x > 0 && size.y > 0);
    }

    /**
     * Show Model exports in a background thread, which may be the first to load the UML
     * preferences and their colours: a colour looked up there is the display's shared one.
     */
    @Test
    public void colorsOffTheDisplayThreadAreTheSharedOnes() throws Exception {
        Color[] color = new Color[1];
        Thread export = new Thread(() -> color[0] = SystemResourcesManager.colorFromRgb(200, 200, 240));
        export.start();
        assertTrue(CoreFixtures.waitFor(() -> !export.isAlive(), 5000));
        assertSame(SystemResourcesManager.colorFromRgb(200, 200, 240), color[0]);
    }

    private static void run(String actionId, Object element) throws Exception {
        IActionDelegate action = (IActionDelegate) CoreFixtures.contributedAction(POPUP, actionId);
        action.selectionChanged(null, new StructuredSelection(element));
        action.run(null);
    }
}
