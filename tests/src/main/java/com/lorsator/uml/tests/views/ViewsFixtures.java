/*
 * Shared setup for the view and model exchange tests. It writes a small UML 2 model, optionally
 * with one link annotation, into a project, gives a Java project the UML nature either through the
 * workspace API or by editing .project, and selects elements in the Package Explorer. It also
 * searches widget trees depth-first, either for a control of a given type that meets a condition
 * or for a tree whose top items show a named UML element. The methods keep no state; each works on
 * what the caller passes and on the active workbench page from CoreFixtures.
 */
package com.lorsator.uml.tests.views;

import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;

import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * What the model exchange and view tests have before they start: a UML 2 model file, an element
 * selected in the Package Explorer, and a way to find the widgets a view shows.
 */
public final class ViewsFixtures {

    /**
     * No instances; every member is static.
     */
    private ViewsFixtures() {
    }

    /**
     * Writes the UML 2 model file at the project-relative path: the model MODEL_NAME with the
     * package shop and its class Order. An annotation whose source is linkSource, when given, is
     * added to the model, as the diagrams link themselves.
     */
    static IFile umlModel(IProject project, String path, String modelName, String linkSource) throws Exception {
        IFile file = project.getFile(path);
        // The resource is created for the file's platform URI rather than loaded, so an existing
        // file at that path is overwritten by the save.
        Resource resource = new ResourceSetImpl().createResource(
            URI.createPlatformResourceURI(file.getFullPath().toString(), true));
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName(modelName);
        Package shop = model.createNestedPackage("shop");
        // The second argument false makes Order a concrete class.
        shop.createOwnedClass("Order", false);
        if (linkSource != null) {
            EAnnotation link = EcoreFactory.eINSTANCE.createEAnnotation();
            link.setSource(linkSource);
            model.getEAnnotations().add(link);
        }
        // The model joins the resource only after it is fully built, so the file holds the model
        // as its single root; callers read it at index 0.
        resource.getContents().add(model);
        resource.save(null);
        // Depth zero refreshes only this file, so the IFile returned is in step with what EMF
        // wrote to disk.
        file.refreshLocal(IResource.DEPTH_ZERO, null);
        return file;
    }

    /** The nature of UML projects (contributed by the standard edition). */
    static final String UML_NATURE = "com.lorsator.uml.std.Nature";

    /**
     * Makes the Java project a UML project, as the exchange wizards list only those: its
     * description gets the UML nature. Where no edition contributes that nature, the workspace
     * refuses to add it through the API, so it is written into .project, as a project made
     * elsewhere has it; the workspace then reads it back as a missing nature.
     */
    static void umlProject(IJavaProject javaProject) throws Exception {
        IProject project = javaProject.getProject();
        if (ResourcesPlugin.getWorkspace().getNatureDescriptor(UML_NATURE) != null) {
            IProjectDescription description = project.getDescription();
            String[] natures = description.getNatureIds();
            // copyOf with one extra slot keeps the existing natures in order and puts the UML
            // nature last.
            String[] withUml = java.util.Arrays.copyOf(natures, natures.length + 1);
            withUml[natures.length] = UML_NATURE;
            description.setNatureIds(withUml);
            project.setDescription(description, null);
        } else {
            IFile file = project.getFile(".project");
            String text = new String(file.getContents().readAllBytes(), file.getCharset());
            // The nature is inserted just before the closing tag. If .project has no </natures>
            // tag, nothing changes and the check below fails.
            text = text.replace("</natures>", "\t<nature>" + UML_NATURE + "</nature>\n\t</natures>");
            // The write uses the file's own charset, so the bytes match what was read; force true
            // overwrites even if the file is out of step with the disk.
            file.setContents(new java.io.ByteArrayInputStream(text.getBytes(file.getCharset())), true, false, null);
        }
        // Both branches end in this check, so a caller never goes on with a project that does not
        // report the UML nature.
        if (!project.hasNature(UML_NATURE)) {
            throw new AssertionError(project + " did not get the UML nature");
        }
    }

    /** Selects the element in the Package Explorer and makes it the active part, as a user does. */
    static IViewPart selectInPackageExplorer(Object element) throws CoreException {
        IViewPart explorer = CoreFixtures.page().showView(JavaUI.ID_PACKAGES);
        ((ISetSelectionTarget) explorer).selectReveal(new StructuredSelection(element));
        // The explorer is activated after selecting so that its selection, not an editor's, is
        // what the active part offers.
        CoreFixtures.page().activate(explorer);
        return explorer;
    }

    /** The first control of the given type under the control that meets the condition, or null. */
    public static <T extends Control> T find(Control control, Class<T> type, Predicate<T> condition) {
        // The control itself is tested before its children, so the search is depth-first in
        // pre-order and the outermost match wins.
        if (type.isInstance(control) && condition.test(type.cast(control))) {
            return type.cast(control);
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                // Any matching child ends the loop at once, so later siblings are never searched.
                T found = find(child, type, condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The tree of the workbench window whose top items include the UML element of the given
     * name, or null.
     */
    static Tree treeShowing(final String name) {
        // The search starts at the workbench window's shell, so every tree in its views and
        // editors is considered.
        return find(CoreFixtures.shell(), Tree.class, tree -> {
            // Only top-level items are looked at; a named element deeper in the tree does not make
            // the tree match.
            for (org.eclipse.swt.widgets.TreeItem item : tree.getItems()) {
                // Items whose data is not a UML named element are skipped, so a tree showing plain
                // resources does not match.
                if (item.getData() instanceof NamedElement && name.equals(((NamedElement) item.getData()).getName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
