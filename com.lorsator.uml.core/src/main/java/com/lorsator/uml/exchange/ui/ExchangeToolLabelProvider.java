/*
 * Gives JFace viewers the image and text for IExchangeTool elements by reading them from the tool
 * itself. It holds no state and keeps no listeners, so the single shared INSTANCE can serve any
 * viewer, and dispose has nothing to release.
 */
package com.lorsator.uml.exchange.ui;

import com.pelteno.exchange.IExchangeTool;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ExchangeToolLabelProvider implements ILabelProvider {

    public static final ExchangeToolLabelProvider INSTANCE = new ExchangeToolLabelProvider();

    public Image getImage(Object element) {
        if (element instanceof IExchangeTool) {
            return ((IExchangeTool) element).getIcon();
        }
        // Any other element gets no image and an empty label.
        return null;
    }

    public boolean isLabelProperty(Object element, String property) {
        // Returning false means no property change ever makes the viewer relabel an element.
        return false;
    }

    public String getText(Object element) {
        if (element instanceof IExchangeTool) {
            return ((IExchangeTool) element).getName();
        }
        return "";
    }

    public void addListener(ILabelProviderListener listener) {
    }

    public void dispose() {
    }

    public void removeListener(ILabelProviderListener listener) {
    }
}
