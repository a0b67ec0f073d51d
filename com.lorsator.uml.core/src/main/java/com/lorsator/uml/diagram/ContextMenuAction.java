/*
 * A context menu entry that hands its provider, label, image, action id, action method, data and
 * order to ContextMenuItemFactory2 and keeps its own copies of the order and label. The two
 * constructors differ only in whether the data is a single object or a list.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ContextMenuAction extends ContextMenuItemFactory2 {

    public SelectionDependentContextProvider provider;

    /**
     * Holds the order passed to either constructor, so it matches the value given to the
     * superclass.
     */
    public int order = 0;

    private String label;

    /**
     * Forwards every argument to ContextMenuItemFactory2 and also keeps order and label in this
     * class.
     */
    public ContextMenuAction(
            SelectionDependentContextMenuProvider provider,
            String label,
            ImageDescriptor image,
            String actionId,
            String actionMethod,
            Object data,
            int order) {
        super(provider, label, image, actionId, actionMethod, data, order);
        SelectionDependentContextMenuProvider menuProvider = provider;
        // Field initializers run after super returns, so this assignment is what replaces the 0
        // default with the caller's order.
        this.order = order;
        this.label = label;
    }

    /**
     * Overload for list-valued data; otherwise it behaves like the constructor above.
     */
    public ContextMenuAction(
            SelectionDependentContextMenuProvider provider,
            String label,
            ImageDescriptor image,
            String actionId,
            String actionMethod,
            List<Object> data,
            int order) {
        // The list overload picks this superclass constructor, because the static type of data is
        // a List.
        super(provider, label, image, actionId, actionMethod, data, order);
        SelectionDependentContextMenuProvider menuProvider = provider;
        this.order = order;
        this.label = label;
    }

}
