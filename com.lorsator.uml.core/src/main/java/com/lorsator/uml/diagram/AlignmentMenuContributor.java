/*
 * Builds an alignment menu group from six GEF actions (top, bottom, left, right, center, middle)
 * taken from the context menu provider's action registry. Each action is wrapped in an
 * ActionEnabledMenuContributor, and addLinkMenu returns true only while the diagram root is not
 * editable.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;

import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IMenuManager;

public class AlignmentMenuContributor extends MenuGroupContributor
{
	/** The context menu provider. */
	public BasicContextMenuProvider contextMenuProvider;

	/**
	 * Constructor for AlignmentMenuContributor.
	 * @param cmProvider context menu provider
	 */
	public AlignmentMenuContributor(BasicContextMenuProvider cmProvider) 
	{
		super( UMLResources.getLabel(2), "item-alignment");
		this.contextMenuProvider = cmProvider;
		// The actions are looked up while the contributor is being constructed, so the provider's
		// action registry must already hold them by then.
		addAlignmentActions();
		
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager)
	{
		// Returns the negation of isRootEditable: true for a read-only root, false for an editable
		// one.
		return contextMenuProvider.isRootEditable() ? false : true;
	}

	/**
	 * Adds all alignment actions to the context menu.
	 */
	private void addAlignmentActions()
	{
		// Each contributor wraps an action from the registry rather than creating a new one.
		addContributor( new ActionEnabledMenuContributor( contextMenuProvider.getActionRegistry().getAction(GEFActionConstants.ALIGN_TOP)
		                                   )
		);
		addContributor( new ActionEnabledMenuContributor( contextMenuProvider.getActionRegistry().getAction(GEFActionConstants.ALIGN_BOTTOM)
		                                   )
		);
		addContributor( new ActionEnabledMenuContributor( contextMenuProvider.getActionRegistry().getAction(GEFActionConstants.ALIGN_LEFT)
		                                   )
		);
		addContributor( new ActionEnabledMenuContributor( contextMenuProvider.getActionRegistry().getAction(GEFActionConstants.ALIGN_RIGHT)
		                                   )
		);
		addContributor( new ActionEnabledMenuContributor( contextMenuProvider.getActionRegistry().getAction(GEFActionConstants.ALIGN_CENTER)
		                                   )
		);
		addContributor( new ActionEnabledMenuContributor( contextMenuProvider.getActionRegistry().getAction(GEFActionConstants.ALIGN_MIDDLE)
		                                   )
		);
	}
	
}
