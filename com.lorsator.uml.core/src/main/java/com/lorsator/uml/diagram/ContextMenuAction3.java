/*
 * Context-menu action that hands its provider, label, image, ID, description, source object or
 * objects, and style to ContextMenuItemFactory2, and keeps its own copy of the style.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ContextMenuAction3 extends ContextMenuItemFactory2 {

    /**
     * Neither constructor sets this field, so it stays null until something outside these
     * constructors assigns it.
     */
    public SelectionDependentContextProvider contextProvider;
    /**
     * Holds the style passed to whichever constructor ran; it is 0 only until the constructor body
     * runs.
     */
    public int actionStyle = 0;
    
    /**
     * Variant for a single source object.
     */
    public ContextMenuAction3(SelectionDependentContextMenuProvider selectionDependantContextMenuProvider,
            String actionName, ImageDescriptor  imageDescriptor, String actionID, String actionDesc, Object sourceObject, int style) {

        super(selectionDependantContextMenuProvider, actionName, imageDescriptor, actionID, actionDesc, sourceObject, style);
        this.actionStyle = style;
    }

    /**
     * Variant for several source objects, passed to the superclass as one list.
     */
    public ContextMenuAction3(SelectionDependentContextMenuProvider selectionDependantContextMenuProvider,
            String actionName, ImageDescriptor  imageDescriptor, String actionID, String actionDesc, List<Object> sourceObjects, int style) {

        super(selectionDependantContextMenuProvider, actionName, imageDescriptor, actionID, actionDesc, sourceObjects, style);
        this.actionStyle = style;
    }
    
}
