/*
 * Builds a context-menu contributor whose action arranges all diagram elements and then refreshes
 * the model controller. The constructor binds the provider and creates the action. The action
 * reads the provider field each time it runs, so a later change to that field changes which
 * provider the arrange uses.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class ActionMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
    public SelectionDependentContextMenuProvider provider;
    public AbstractModelController modelController = new AbstractModelController();
    
    public ActionMenuContributor(SelectionDependentContextMenuProvider provider, String action, ImageDescriptor icon)
    {
    	// The superclass is an inner class of BasicContextMenuProvider, so the provider must be
    	// passed as its enclosing instance before anything else runs.
    	provider.super();
    	this.provider = provider;
        setAction(new Action(action, icon) {
        	public void run() {
	            // A new DiagramActions is built on every run from the current field, not from the
	            // constructor argument.
	            DiagramActions diagramActions = new DiagramActions(ActionMenuContributor.this.provider);
	            diagramActions.executeArrangeAllCommand();
	            // Runs only after the arrange command has executed.
	            modelController.refresh();	    
        	}
    	});
    }
}
