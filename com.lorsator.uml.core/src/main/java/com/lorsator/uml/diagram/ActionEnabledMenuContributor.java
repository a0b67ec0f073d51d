/*
 * Menu contributor whose link-menu check depends only on its action: addLinkMenu answers false
 * when no action is set or the action is disabled, and true otherwise, without looking at the
 * given menu manager.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

/**
 * Menu contributor that is only shown while its action is enabled.
 *
 */
public class ActionEnabledMenuContributor extends BasicMenuContributor 
{

    public ActionEnabledMenuContributor(IAction action2)
    {
        super(action2);
    }
    public ActionEnabledMenuContributor(String label, boolean group, IAction linkMenu)
    {
        super(label, group, linkMenu);
    }
    @Override
    public boolean addLinkMenu(IMenuManager mgr)
    {
        // The null test comes first, so isEnabled is never called when there is no action.
        if (getAction() == null || !getAction().isEnabled())
        {
            return false;
        }
        return true;
    }
}
