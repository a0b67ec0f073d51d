/*
 * Checks the UML navigator content that the Project Explorer uses under a .uml file. Each test
 * writes a small model through ViewsFixtures.umlModel into a project of its own, so the two tests
 * never share a file. It then builds a content service for the Project Explorer viewer id on a
 * throwaway tree viewer and asks that extension's tree provider for children and parents. The
 * service and the shell are created before the try block and always disposed in the same order in
 * finally, even when an assertion fails.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.navigator.INavigatorContentExtension;
import org.eclipse.ui.navigator.INavigatorContentService;
import org.eclipse.ui.navigator.NavigatorContentServiceFactory;
import org.eclipse.uml2.uml.Model;
import org.junit.Test;

import com.lorsator.uml.resourceContent.UMLDomainNavigatorItem;
import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * In the Project Explorer a .uml file opens onto the elements of its model, through the UML
 * navigator content (built on EMF transaction and workspace).
 */
public class NavigatorContentTest {

    @Test
    public void modelFileShowsItsModel() throws Exception {
        IFile file = ViewsFixtures.umlModel(CoreFixtures.javaProject("navigator").getProject(),
            "shop.uml", "Shop", null);
        // The content service needs a structured viewer, and the viewer needs a parent shell, so a
        // hidden shell is made only to host it.
        Shell shell = new Shell();
        INavigatorContentService service = NavigatorContentServiceFactory.INSTANCE
            .createContentService("org.eclipse.ui.navigator.ProjectExplorer", new TreeViewer(shell));
        try {
            INavigatorContentExtension extension =
                service.getContentExtensionById("com.lorsator.uml.navigatorContent");
            ITreeContentProvider content = extension.getContentProvider();

            // The file is passed as the parent element, which is how the Project Explorer asks for
            // the children of a workspace resource.
            Object[] children = content.getChildren(file);

            assertEquals(1, children.length);
            assertTrue(String.valueOf(children[0]), children[0] instanceof UMLDomainNavigatorItem);
            Model model = (Model) ((UMLDomainNavigatorItem) children[0]).getEObject();
            assertEquals("Shop", model.getName());
            boolean shopShown = false;
            // The shop package is matched by identity with the object getNestedPackage returns, so
            // the provider's items must wrap objects of the same resource as the model; any child
            // that is not a UMLDomainNavigatorItem fails the cast.
            for (Object child : content.getChildren(children[0])) {
                // The |= keeps the flag true once any child matches, so other children that may
                // follow do not reset it.
                shopShown |= ((UMLDomainNavigatorItem) child).getEObject() == model.getNestedPackage("shop");
            }
            assertTrue(shopShown);
        } finally {
            service.dispose();
            shell.dispose();
        }
    }

    @Test
    public void modelElementsKnowTheirParent() throws Exception {
        IFile file = ViewsFixtures.umlModel(CoreFixtures.javaProject("navigatorparent").getProject(),
            "shop.uml", "Shop", null);
        Shell shell = new Shell();
        INavigatorContentService service = NavigatorContentServiceFactory.INSTANCE
            .createContentService("org.eclipse.ui.navigator.ProjectExplorer", new TreeViewer(shell));
        try {
            ITreeContentProvider content = service.getContentExtensionById("com.lorsator.uml.navigatorContent")
                .getContentProvider();
            // Index 0 is taken without a length check because the other test shows a file with one
            // model, and umlModel creates shop as the model's only nested package, with no
            // annotation, since no link is passed.
            Object model = content.getChildren(file)[0];
            Object shop = content.getChildren(model)[0];

            // The parent chain must lead back to the IFile itself and not to some wrapper, or the
            // viewer could not place a revealed element under its file.
            assertEquals(file, content.getParent(model));
            assertEquals(model, content.getParent(shop));
        } finally {
            service.dispose();
            shell.dispose();
        }
    }
}
