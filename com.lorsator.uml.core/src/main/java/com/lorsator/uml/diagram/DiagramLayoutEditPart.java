/*
 * Edit part for a layout diagram. When opened, it hands itself to the controller for all model
 * elements and has that controller compute its command and refresh. Its edit policies add a
 * subpart layout policy and a show/hide/resize policy to the inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.LayerConstants;

/**
 * Edit part for the layout diagram. It is driven by the controller factory's controller for all model
 * elements.
 */
public class DiagramLayoutEditPart extends AbstractDiagramEditPart implements LayerConstants {

  public DiagramLayoutEditPart() {
    super();
  }
  @Override
  public void onOpenRequest() {
    IDiagramController controller;
    controller = getController();
    // The controller is bound to this part before getCommand and refresh run, so those calls act
    // on it; the return value of getCommand is not used here.
    controller.initEditPart(this);
    controller.getCommand();
    controller.refresh();
  }
  @Override
  public IDiagramController getController() {
    // Looked up from the factory on each call rather than cached, so onOpenRequest gets whatever
    // controller the factory currently supplies.
    return getControllerFactory().getAllModelElementsDiagramController();
  }
  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("LayoutEditPolicy",
        new SubpartLayoutEditPolicy());
    installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE,
        new ShowHideResizeEditPolicy());
  }
}
