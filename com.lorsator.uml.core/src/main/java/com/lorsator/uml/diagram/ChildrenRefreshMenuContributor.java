/*
 * Builds a context-menu entry that, when run, arranges the diagram with auto layout set from
 * includeChildren, then refreshes the selection, the labels of the contents edit part's children
 * and the model controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class ChildrenRefreshMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {
	
	public SelectionDependentContextMenuProvider provider;
	
	public AbstractModelController modelController = new AbstractModelController();
	public boolean includeChildren;
	
	public ChildrenRefreshMenuContributor (SelectionDependentContextMenuProvider provider, String label, ImageDescriptor image, boolean includeChildren) {
		// The superclass is an inner class, so the provider serves as its enclosing instance.
		provider.super();
		this.provider = provider;
		this.includeChildren =	includeChildren;
		setAction(new Action(label, image) {
			// Fields are read at run time, not at construction, so later changes to them take
			// effect.
			public void run() {
				DiagramActions actions = new DiagramActions(
						ChildrenRefreshMenuContributor.this.provider);
				actions.setAutoLayout(ChildrenRefreshMenuContributor.this.includeChildren);
				actions.executeArrangeAllCommand();
				actions.refreshSelection();
				actions.refreshLabels(ChildrenRefreshMenuContributor.this.provider.getContentsEditPart().getChildren().iterator());
				ChildrenRefreshMenuContributor.this.modelController.refresh();
			}
		});
	}
}
