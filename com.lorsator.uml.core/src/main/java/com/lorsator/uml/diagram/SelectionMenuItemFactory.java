/*
 * Supplies context-menu entries for a selection-dependent menu provider. Only the variant without
 * an element or model list creates an entry, a CreateDiagramElementAction with type 2. The other
 * two variants return null, which callers must handle.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class SelectionMenuItemFactory extends SelectionMenuContributor {

    /**
     * Creates the factory.
     */
    public SelectionMenuItemFactory(SelectionDependentContextMenuProvider menuProvider, String title, ImageDescriptor icon, String tooltip, String id) {
        super(menuProvider, title, icon, tooltip, id);
    }

    /**
     * @see com.lorsator.uml.diagram.SelectionMenuContributor#createItem(com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider, java.lang.String, org.eclipse.jface.resource.ImageDescriptor, java.lang.String, java.lang.String)
     */
    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String title, ImageDescriptor icon, String tooltip, String id) {
        // The title, icon, tooltip and id are passed through unchanged, and the type is always 2.
        return new CreateDiagramElementAction(menuProvider, title, icon, tooltip, id, 2);
    }

    /**
     * @see com.lorsator.uml.diagram.SelectionMenuContributor#createItem(com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider, java.lang.String, org.eclipse.jface.resource.ImageDescriptor, java.lang.String, java.lang.String, java.lang.Object, int)
     */
    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String title, ImageDescriptor icon, String tooltip, String id, Object element, int type) {
        // This element-specific variant always returns null, so no entry is created for a single
        // element.
        return null;
    }

    /**
     * @see com.lorsator.uml.diagram.SelectionMenuContributor#createItem(com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider, java.lang.String, org.eclipse.jface.resource.ImageDescriptor, java.lang.String, java.lang.String, java.util.List, int)
     */
    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String title, ImageDescriptor icon, String tooltip, String id, List<Object> model, int direction) {
        // This variant for a model list and direction also returns null regardless of its
        // arguments.
        return null;
    }
}
