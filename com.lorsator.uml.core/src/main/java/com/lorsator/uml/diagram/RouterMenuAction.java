/*
 * Context-menu entry that sets one router type on the selected wires. Each time the menu is built,
 * contribute marks the entry checked when the first selected wire already uses this type. Running
 * the inner action sets the type on every selected or child part whose model is a WireEditModel.
 * Both classes share menuProvider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Menu item action for controlling connection router types.
 */
public class RouterMenuAction extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	private RouterType routerType;

	/**
	 * Kept between contributions, so with nothing selected the previous checked state is shown.
	 */
	public boolean checked;

	public SelectionDependentContextMenuProvider menuProvider;

	public RouterMenuAction(SelectionDependentContextMenuProvider provider, String name, ImageDescriptor icon,
			RouterType type)
	{
		// Qualified superclass constructor call that makes the provider the enclosing instance of
		// the inner class ProtectedAccessMenuContributors.
		provider.super();
		menuProvider = provider;
		routerType = type;
		setAction(new ConnectionRouterAction(name, icon, type));
	}

	/**
	 * Action for setting the connection router type.
	 */
	protected class ConnectionRouterAction extends Action
	{
		/**
		 * Holds the same type as the outer routerType, passed in at construction.
		 */
		private RouterType routerType;

		public ConnectionRouterAction(String text, ImageDescriptor icon, RouterType type)
		{
			super(text, icon);
			this.routerType = type;
		}

		public void run()
		{
			// Parts whose model is not a WireEditModel are skipped.
			for (EditPart selectedPart : menuProvider.getSelectedOrChildren())
			{
				if (selectedPart.getModel() instanceof WireEditModel)
				{
					((WireEditModel) selectedPart.getModel()).setRouterType(routerType);
				}
			}
		}
	}

	/**
	 * Contributes this action to the given menu manager.
	 * 
	 * @param menu
	 *            the menu manager
	 */
	@Override
	public void contribute(IMenuManager menu)
	{
		updateChecked(routerType);
		super.contribute(menu);
	}

	private void updateChecked(RouterType type)
	{
		WireEditModel connectionModel;
		if (menuProvider.getSelectionCount() > 0)
		{
			// Only the first selected part decides the check mark; if it is not a WireEditPart,
			// the cast throws.
			WireEditPart part = (WireEditPart) menuProvider.getSelectedEditParts2().get(0);
			connectionModel = (WireEditModel) part.getModel();
			if (connectionModel.getRouterType().equals(type))
			{
				checked = true;
			} else
			{
				checked = false;
			}
		}
		getAction().setChecked(checked);
	}
}
