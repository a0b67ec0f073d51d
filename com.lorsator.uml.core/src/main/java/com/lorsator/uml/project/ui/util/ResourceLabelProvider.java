/*
 * Shows workspace resources by name and picks a workbench shared icon from the resource type.
 * Anything that is not an IResource, and any resource that is not a file, folder or project, is
 * passed to DefaultLabelProvider.
 */
package com.lorsator.uml.project.ui.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Label provider for workspace resources.
 */
public class ResourceLabelProvider extends DefaultLabelProvider {
    
    /* singleton */
    public static ResourceLabelProvider instance = new ResourceLabelProvider();
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object object) {
    	// The shared images are fetched before the type check, so every call, even for objects
    	// that are not resources, needs a running workbench.
    	ISharedImages workbenchImages = PlatformUI.getWorkbench().getSharedImages();
        if (object instanceof IResource) {
            IResource resource = (IResource)object;
            // The switch has no default, so other resource types leave it and reach the superclass
            // image.
            switch (resource.getType()) {
                case IResource.FILE:
                   return workbenchImages.getImage(ISharedImages.IMG_OBJ_FILE);
                case IResource.FOLDER:
                	return workbenchImages.getImage(ISharedImages.IMG_OBJ_FOLDER);
                case IResource.PROJECT:
                	return workbenchImages.getImage(ISharedImages.IMG_OBJ_PROJECT);
            }
        }
        return super.getImage(object);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object object) {
        if (object instanceof IResource) {
            // Only the last path segment is shown, not the full workspace path.
            return ((IResource)object).getName();
        }
        return super.getText(object);
    }
    
}
