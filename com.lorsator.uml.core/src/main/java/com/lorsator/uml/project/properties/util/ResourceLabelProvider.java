package com.lorsator.uml.project.properties.util;

import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.PropertyDescription;
import com.lorsator.uml.project.ui.util.DefaultLabelProvider;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for project property descriptions.
 */
public class ResourceLabelProvider extends DefaultLabelProvider {

    /** singleton */
    public static ResourceLabelProvider instance = new ResourceLabelProvider();
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object object) {
        // Library descriptions get JDT's shared jar image, looked up by key. All other objects use
        // the default image.
        if (object instanceof LibraryDescription) {
            return JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.jar_obj.gif");
        }
        return super.getImage(object);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object object) {
        if (object instanceof PropertyDescription) {
            PropertyDescription propertyDescription = (PropertyDescription) object;
            // The label is preferred, with the id as the fallback. If both are null, the
            // text is null.
            String name = propertyDescription.getLabel();
            if (name == null) {
                name = propertyDescription.getId();
            }
            return name;
        }
        return super.getText(object);
    }
    
}
