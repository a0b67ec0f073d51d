package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.internal.ObjectPluginAction;
import org.eclipse.uml2.uml.Model;
import org.junit.Test;

import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * J17: UML > Convert for AndroMDA on a model file writes the model again as AndroMDA.uml beside
 * it, with the same elements (no licence check on this path).
 */
public class AndroMDATransformTest {

    private static final String ACTION = "com.lorsator.uml.actions.TransformForAndroMDA";

    @Test
    public void modelIsWrittenForAndroMDA() throws Exception {
        IProject project = CoreFixtures.javaProject("andromdaModel").getProject();
        project.getFolder("model").create(true, true, null);
        IFile model = ViewsFixtures.umlModel(project, "model/Shop.uml", "Shop", null);
        ObjectPluginAction action = new ObjectPluginAction(
            CoreFixtures.contributedActionElement("org.eclipse.ui.popupMenus", ACTION), ACTION, IAction.AS_PUSH_BUTTON);
        action.selectionChanged(new StructuredSelection(model));
        IActionDelegate delegate = (IActionDelegate) CoreFixtures.contributedAction("org.eclipse.ui.popupMenus", ACTION);

        delegate.run(action);

        IFile converted = project.getFile("model/AndroMDA.uml");
        assertTrue(converted + " was not written", converted.exists());
        Resource resource = new ResourceSetImpl().getResource(
            URI.createPlatformResourceURI(converted.getFullPath().toString(), true), true);
        Model copy = (Model) resource.getContents().get(0);
        assertEquals("Shop", copy.getName());
        assertEquals("Order", copy.getNestedPackage("shop").getOwnedType("Order").getName());
    }
}
