/*
 * Labels explorer tree entries: project element collections by project name, referenced type files
 * by project-relative path, Java elements by qualified name, and anything else by toString. Images
 * come from the workbench decorating label provider, which is given the resource that getResource
 * derives from the same three element kinds.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Provides labels for project element collections, referenced type files
 * and Java elements.
 */
public class ExplorerLabelProvider implements ILabelProvider {

    /**
     * Workbench-supplied provider that draws the image for each resource, including its
     * decorations.
     */
    public ILabelProvider decoratingProvider;

    public ExplorerLabelProvider() {
		super();
		decoratingProvider = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
    }
    
    /* 
     * @see org.eclipse.jface.viewers.ILabelProvider#addListener(ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
        // this label provider has no listeners
    }

    /* 
     * @see org.eclipse.jface.viewers.ILabelProvider#dispose()
     */
    public void dispose() {
        // nothing to do.
    }

    /* 
     * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(Object, String)
     */
    public boolean isLabelProperty(Object element, String property) {
        // Returning false tells viewers that no property change alters a label, so they never
        // relabel because of one.
        return false;
    }

    /* 
     * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
        // this label provider has no listeners
    }

    public String getText(Object element) {
        String text;
        if (element instanceof ProjectElementCollection) {
            text = ((ProjectElementCollection) element).getProject().getName();
        } else if (element instanceof ReferencedTypeFiles) {
            // For example, a file at folder/Types.java inside its project shows as
            // "folder/Types.java", without the project name.
            text = ((ReferencedTypeFiles) element).getFile().getProjectRelativePath().toString();
        } else if (element instanceof IJavaElement) {
			IJavaElement javaElement = (IJavaElement) element;
			text = UMLModelHelper.getQualifiedName(javaElement);
        } else {
            // Any other element falls back to its toString.
            text = element.toString();
        }
        return text;
    }

    /* 
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
     */
    public Image getImage(Object element) {
		IResource resource = getResource(element);
		// Elements outside the three handled kinds reach the decorating provider as a null
		// resource.
		return decoratingProvider.getImage(resource);
    }
    
    /**
     * Maps each handled element kind to its workbench resource: the project itself, the referenced
     * file, or the Java element's own resource. It returns null for all other objects.
     */
    public IResource getResource(Object element) {
		IResource resource = null;
		if (element instanceof ProjectElementCollection) {
		    ProjectElementCollection collection = (ProjectElementCollection) element;
		    resource = collection.getProject();
		} else if (element instanceof ReferencedTypeFiles) {
		    ReferencedTypeFiles references = (ReferencedTypeFiles) element;
		    resource = references.getFile();
		} else if (element instanceof IJavaElement) {
		    IJavaElement javaElement = (IJavaElement) element;
		    resource = javaElement.getResource();
		}
		return resource;
    }
}
