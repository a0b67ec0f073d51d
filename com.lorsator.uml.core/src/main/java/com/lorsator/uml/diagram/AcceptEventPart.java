/*
 * Builds the accept event figure through the style factory from the preferences and reapplies that
 * factory's style on every visual refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for an accept event action of activity diagrams.
 */
public class AcceptEventPart extends CentralBufferEditPartBase {

  @Override
  public void createEditPolicies() {
    // The base policies are installed first, so the layout and container policies below replace
    // any base policy of the same role.
    super.createEditPolicies();
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
    installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
  }

  @Override
  public IFigure createFigure() {
    // The model must be an AcceptEventEditModel; any other model fails this cast.
    AcceptEventEditModel model = (AcceptEventEditModel) getModel();
    return UMLPreferences.getStyleFactory().createAcceptEventFigure(model);
  }

  @Override
  public void refreshVisuals() {
    // The base refresh runs first, so the style factory has the last word on the figure's look.
    super.refreshVisuals();
    AcceptEventEditModel node = (AcceptEventEditModel) getModel();
    // getFigure() must return the ShapeLabelFigure of createAcceptEventFigure or this cast fails.
    UMLPreferences.getStyleFactory().applyAcceptEventStyle((ShapeLabelFigure) getFigure(), node);
  }

}
