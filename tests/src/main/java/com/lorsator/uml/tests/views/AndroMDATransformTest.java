/*
 * Creates a one-model project with ViewsFixtures.umlModel and wraps the contributed popup action's
 * configuration element in an ObjectPluginAction, so the action carries a real selection. It then
 * runs the delegate and reads the written file as text. The checks are purely textual: the older
 * UML namespace, an ownedMember named Order, and no packagedElement anywhere.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.internal.ObjectPluginAction;
import org.junit.Test;

import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * UML > Convert for AndroMDA on a model file writes AndroMDA.uml beside it, the model in
 * the UML 2.0 form that AndroMDA reads (the uml2 1.0.0 namespace, packaged elements as owned
 * members), with the converter of the AndroMDA build actions (no licence check on this path).
 */
public class AndroMDATransformTest {

    private static final String ACTION = "com.lorsator.uml.actions.TransformForAndroMDA";

    @Test
    public void modelIsWrittenForAndroMDA() throws Exception {
        IProject project = CoreFixtures.javaProject("andromdaModel").getProject();
        // The model sits in a subfolder, so the test shows the output lands beside the model
        // rather than at the project root.
        project.getFolder("model").create(true, true, null);
        IFile model = ViewsFixtures.umlModel(project, "model/Shop.uml", "Shop", null);
        ObjectPluginAction action = new ObjectPluginAction(
            CoreFixtures.contributedActionElement("org.eclipse.ui.popupMenus", ACTION), ACTION, IAction.AS_PUSH_BUTTON);
        // The model file becomes the action's selection before the delegate runs with that action.
        action.selectionChanged(new StructuredSelection(model));
        IActionDelegate delegate = (IActionDelegate) CoreFixtures.contributedAction("org.eclipse.ui.popupMenus", ACTION);

        delegate.run(action);

        IFile converted = project.getFile("model/AndroMDA.uml");
        assertTrue(converted + " was not written", converted.exists());
        // Read with the platform charset; only ASCII markup is searched for.
        String written = new String(Files.readAllBytes(converted.getLocation().toFile().toPath()));
        assertTrue(written, written.contains("xmlns:uml=\"http://www.eclipse.org/uml2/1.0.0/UML\""));
        assertTrue(written, written.contains("<ownedMember name=\"Order\""));
        assertFalse(written, written.contains("packagedElement"));
    }
}
