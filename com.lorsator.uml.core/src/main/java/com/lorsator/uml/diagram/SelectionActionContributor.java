/*
 * Context-menu contributor whose label and icon are chosen by the caller, while the action's
 * behaviour is fixed. The provider passed in is kept for the run method, which builds its
 * DiagramActions from it and reads the root diagram part from it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Menu entry that lays out the whole diagram in a circle.
 */
public class SelectionActionContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
  public SelectionDependentContextMenuProvider menuProvider;
  /**
   * Created with the no-argument constructor when the contributor is built; run refreshes this
   * same instance every time.
   */
  public AbstractModelController modelController = new AbstractModelController();

  public SelectionActionContributor(SelectionDependentContextMenuProvider selectionDependentContextMenuProvider, String label, ImageDescriptor image)
  {	// the superclass is an inner class of the menu provider
    selectionDependentContextMenuProvider.super();
    this.menuProvider = selectionDependentContextMenuProvider;
    setAction(new Action(label, image) {
	  public void run() {
	   // Each run builds fresh DiagramActions, runs the layout, refreshes the labels of the root
	   // part's children, and then refreshes the controller.
	   DiagramActions diagramActions = new DiagramActions(menuProvider);
  	   diagramActions.executeCircularLayoutCommand();
  	   // Only the root part's direct children are in this iterator, so nested parts do not have
  	   // their labels refreshed here.
  	   diagramActions.refreshLabels(menuProvider.getRootDiagramPart().getChildren().iterator());
  	   modelController.refresh();
		}});
  }
}
