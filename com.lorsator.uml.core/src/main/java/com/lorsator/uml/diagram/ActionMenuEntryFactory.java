/*
 * Supplies context menu entries for the selection-dependent menu. The constructor passes the
 * registry and entry settings on to SelectionMenuContributor. Only the five-argument createItem
 * builds an entry, a NewDiagramAction; the variants that also take diagram types and a tool type
 * return null.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ActionMenuEntryFactory extends SelectionMenuContributor
{
    public ActionMenuEntryFactory(SelectionDependentContextMenuProvider actionRegistry,
            String menuId, ImageDescriptor icon, String label, String targetActionId)
    {
        super(actionRegistry, menuId, icon, label, targetActionId);
    }

    @Override
    public ContextMenuEntry createItem(
            BasicContextMenuProvider menuProvider, String menuId, ImageDescriptor icon,
            String label, String targetActionId)
    {
        // The trailing 4 goes to NewDiagramAction unchanged, and its meaning is settled in that
        // class.
        return new NewDiagramAction(menuProvider, menuId, icon, label,
                targetActionId, 4);
    }

    @Override
    public ContextMenuEntry createItem(
            BasicContextMenuProvider menuProvider, String menuId, ImageDescriptor icon,
            String label, String targetActionId, Object diagramType, int toolType)
    {
        return null;
    }

    @Override
    public ContextMenuEntry createItem(
            BasicContextMenuProvider menuProvider, String menuId, ImageDescriptor icon,
            String label, String targetActionId, List<Object> diagramTypes, int toolType)
    {
        return null;
    }
}
