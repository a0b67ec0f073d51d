package com.lorsator.uml.diagram;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider showing a single image and each element's label.
 */
public class DiagramLabelProvider implements ILabelProvider {

	/**
	 * The same image is returned for every element.
	 */
	public Image icon;
	
	public Image getImage(Object obj) {
		return icon;
	}
	
    public boolean isLabelProperty(Object obj, String string) {
		// Labels never depend on a property, so property changes do not refresh labels.
		return false;
	}
    
    public String getText(Object obj) {
		// Every element must be a ChainedComparator, or a ClassCastException is thrown.
		return ((ChainedComparator)obj).getLabel();
	}
    
    /* (non-Javadoc)
     * @see ILabelProvider#addListener(ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
    }
    
    /* (non-Javadoc)
     * @see ILabelProvider#dispose()
     */
    public void dispose() {
		if (icon != null) {
			icon = null;
		}
    }
    
    /* (non-Javadoc)
     * @see ILabelProvider#removeListener(ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
    }
    
}
