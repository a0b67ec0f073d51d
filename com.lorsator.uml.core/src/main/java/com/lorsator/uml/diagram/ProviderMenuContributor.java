/*
 * Supplies one context-menu action that lays out the whole diagram: run takes the diagram model
 * from the provider's root edit part, executes a DiagramLayoutCommand through the provider, and
 * then refreshes the model controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.commands.DiagramLayoutCommand;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Menu entry that arranges the diagram with the constraint (simple) layout, as one undoable
 * command.
 */
public class ProviderMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
    public SelectionDependentContextMenuProvider provider;
    /**
     * A controller created per contributor; run calls refresh on it after every layout.
     */
    public AbstractModelController modelController = new AbstractModelController();

    public ProviderMenuContributor(SelectionDependentContextMenuProvider provider, String label, ImageDescriptor icon)
    {
    	// The superclass is an inner class of BasicContextMenuProvider, so the provider is passed
    	// as its enclosing instance.
    	provider.super();
    	this.provider = provider;
        setAction(new Action(label, icon) {
        	public void run() {
	            // The root's contents edit part is the diagram, so its model is cast to
	            // DiagramEditModel; any other model type there would throw ClassCastException.
	            DiagramEditModel model = (DiagramEditModel) ProviderMenuContributor.this.provider
	                    .getRootEditPart().getContents().getModel();
	            ProviderMenuContributor.this.provider.executeCommand(new DiagramLayoutCommand(model));
	            modelController.refresh();
        	}
    	});
    }
}
