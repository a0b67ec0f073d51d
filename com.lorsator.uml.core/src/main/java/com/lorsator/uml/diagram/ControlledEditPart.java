/*
 * An abstract edit part that hands its context menu and open request to a controller supplied by
 * each subclass, binding that controller to this part before each use. The constructor installs a
 * wire anchor provider for connection ends. createEditPolicies adds group, selection-color and
 * wire-connection policies after the inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IModelController;

import org.eclipse.jface.action.IMenuManager;

public abstract class ControlledEditPart
  extends SchemaModelObject
{
  public ControlledEditPart()
  {
    setNodeEndProvider(new WireAnchorProvider(this));
  }
  
  @Override
  public void contribute(IMenuManager manager)
  {
    super.contribute(manager);
    
    IModelController controller = getController();
    controller.initEditPart(this);
    controller.buildContextMenu(manager);
  }
  
  @Override
  public void onOpenRequest()
  {
    IModelController controller = getController();
    controller.initEditPart(this);
    controller.getCommand();
    controller.refresh();
  }
  
  public abstract IModelController getController();
  
  @Override
  public void createEditPolicies()
  {
    super.createEditPolicies();
    installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
    installEditPolicy("Selection Feedback", new SelectionColorFigure());
    installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
  }
}
