/*
 * Contributes a select-all context-menu action built from the given text, icon and visibility and
 * enabled flags. The inner action reads the enclosing contributor's provider each time it is
 * asked. Normally it targets the provider's effective children. When the first child is a
 * NodeEditPart2, it targets that part's children instead and removes the part itself from the
 * viewer's selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.resource.ImageDescriptor;

public class SelectionMenuContributor3 extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	private SelectionDependentContextProvider provider;

	public SelectionMenuContributor3(SelectionDependentContextProvider provider, String text,
			ImageDescriptor imageIcon, boolean visible, boolean enabled)
	{
		((BasicContextMenuProvider) provider).super();
		// Stored for the inner action, which reads it again on every call rather than keeping a
		// copy of the children list.
		this.provider = provider;
		setAction(new SelectOnAllAction(text, imageIcon, visible, enabled));
	}

	protected class SelectOnAllAction extends SelectionAction
	{
		public SelectOnAllAction(String text, ImageDescriptor imageIcon, boolean visible, boolean enabled)
		{
			super(text, imageIcon, visible, enabled);
		}

		public List getEditParts()
		{
			// The empty check comes first, so get(0) is never reached on an empty list. In that
			// case the list itself is returned.
			if(provider.getEffectiveChildren().isEmpty() || !(provider.getEffectiveChildren().get(0) instanceof NodeEditPart2))
			{
				return provider.getEffectiveChildren();
			}
			NodeEditPart2 branchEditPart = (NodeEditPart2) provider.getEffectiveChildren().get(0);
			return branchEditPart.getChildren();
		}

		public EditPartViewer getViewer()
		{
			// Fetching the viewer deselects a NodeEditPart2 container as a side effect, so it is
			// not selected along with its children.
			EditPartViewer viewer = SelectionMenuContributor3.this.getViewer();
			if(provider.getEffectiveChildren().isEmpty()
					|| !(provider.getEffectiveChildren().get(0) instanceof NodeEditPart2))
			{
				return viewer;
			}
			NodeEditPart2 branchEditPart = (NodeEditPart2) provider.getEffectiveChildren().get(0);
			viewer.deselect(branchEditPart);
			return viewer;
		}
	}
}
