/*
 * Supplies labels for method entries: every element gets the same small Java method icon with an
 * overlay, and MethodSignature elements show their display name.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MethodLabelProvider extends LabelProvider implements ILabelProvider {
	
	/**
	 * One shared instance; the provider keeps no per-use state.
	 */
	public static final MethodLabelProvider INSTANCE = new MethodLabelProvider();
	
    /**
     * Ignores obj, so the image depends only on constant arguments.
     */
    public Image getImage(Object obj) {
        return SystemResourcesManager.getOverlayImage(
        		JavaElementImageProvider.getMethodImageDescriptor(false, 
        				JavaElementImageProvider.SMALL_ICONS), 
				512);
    }

    @Override
    public String getText(Object obj) {
        if (obj instanceof MethodSignature) {
        	return ((MethodSignature)obj).getDisplayName();
        }
        // Other objects fall back to LabelProvider, which uses toString and gives an empty string
        // for null.
        return super.getText(obj);
    }
}
