/*
 * Supplies a context-menu entry for a selection-dependent menu. The constructor hands its five
 * values to SelectionMenuContributor, and the overridden createItem methods decide what each kind
 * of request builds.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Only the five-argument createItem builds an entry, a NewDiagramAction. The parameter and list
 * variants return null here.
 */
public class ActionMenuItemFactory extends SelectionMenuContributor {

    /**
     * All five arguments go to the superclass unchanged, and this class adds no fields of its own.
     */
    public ActionMenuItemFactory(SelectionDependentContextMenuProvider contextProvider, String itemLabel, ImageDescriptor descriptor,
            String actionID, String categoryName) {
        super(contextProvider, itemLabel, descriptor, actionID, categoryName);
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider contextProvider, String label, ImageDescriptor descriptor, String id,
            String category) {
        // Label, image, id and category pass through as given, and the last NewDiagramAction
        // argument is always 0. A new action is built on every call.
        return new NewDiagramAction(contextProvider, label, descriptor, id, category, 0);
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider contextProvider, String label, ImageDescriptor descriptor, String id,
            String category, Object parameter, int accelerator) {
        return null;
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider contextProvider, String label, ImageDescriptor descriptor, String id,
            String category, List<Object> items, int accelerator) {
        return null;
    }
}
