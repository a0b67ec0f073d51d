/*
 * Adds group and ungroup entries to a context menu as it is built. Both actions are looked up in
 * the registry by their popup constants, and any that is missing or disabled for the current
 * selection is skipped.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.ui.diagrams.menu.MenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

/**
 * Adds the group and ungroup actions of the editor's action registry to the "group-tools" section
 * of the context menu, each only while it is enabled for the selection.
 */
public class ConnectorMenuContributor implements MenuContributor
{
    public SelectionDependentContextMenuProvider menuProvider;

    private ActionRegistry actionRegistry;

    public ConnectorMenuContributor(SelectionDependentContextMenuProvider menuProvider, ActionRegistry actionRegistry)
    {
        this.menuProvider = menuProvider;
        this.actionRegistry = actionRegistry;
    }

    /**
     * Each insertAfter lands right below the separator, so the later group entry ends up above
     * the ungroup entry.
     */
    public void contribute(IMenuManager menu)
    {
        IAction action = actionRegistry.getAction(IPopupMenuConstants.UNGROUP);
        // A null action means the registry has no entry under that id.
        if (action != null && action.isEnabled())
        {
            // The menu must already contain an item with the id group-tools, because JFace rejects
            // an unknown id in insertAfter.
            menu.insertAfter("group-tools", action); //$NON-NLS-1$
        }
        action = actionRegistry.getAction(IPopupMenuConstants.GROUP);
        if (action != null && action.isEnabled())
        {
            menu.insertAfter("group-tools", action); //$NON-NLS-1$
        }
    }
}
