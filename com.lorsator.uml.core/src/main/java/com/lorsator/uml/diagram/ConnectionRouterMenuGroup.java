/*
 * Context menu group offering two connection router choices, Manhattan and manual, each as a
 * RouterMenuAction bound to the same selection provider. The group is added only when the
 * selection holds wire models alone.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.diagrams.RouterType;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

public class ConnectionRouterMenuGroup extends MenuGroupContributor {

    /**
     * Source of the selected edit parts that addLinkMenu inspects; it is also handed to each
     * router action.
     */
    public SelectionDependentContextMenuProvider	provider;

    public ConnectionRouterMenuGroup(SelectionDependentContextMenuProvider provider) {
        super(UMLResources.getMessage(157), "group-connection-router");
        this.provider = provider;
        
        addContributor(new RouterMenuAction(provider, UMLResources.getMessage(160), null,
                RouterType.MANHATTAN_LITERAL));
        addContributor(new RouterMenuAction( provider, UMLResources.getMessage(159),
                null, RouterType.MANUAL_LITERAL));
    }
    
    // Applies only when the selection is not empty and every selected part is a wire.
    @Override
    public boolean addLinkMenu(IMenuManager ma)
    {
    	
        if (provider.getSelectedOrChildren().size() > 0)
        {
        	 // For example, a selection of one wire and one node gives false at the node, so the
        	 // group is left out.
        	 for(Iterator it = provider.getSelectedOrChildren().iterator(); it.hasNext();)
                 if(!(((EditPart)it.next()).getModel() instanceof WireEditModel))
                 	 return false;
        	return true;
        }else
        {
        return false;
        }
    }
}
