/*
 * Creates its figure through the style factory in UMLPreferences and restyles it in every
 * refreshVisuals, after the CentralBufferEditPartBase refresh. The model must be a
 * SignalInEditModel, because both methods cast getModel() to it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for an incoming signal of activity diagrams.
 */
public class SignalInEditPart extends CentralBufferEditPartBase {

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
    SignalInEditModel model = (SignalInEditModel) getModel();
    return UMLPreferences.getStyleFactory().createSignalInFigure(model);
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    SignalInEditModel node = (SignalInEditModel) getModel();
    // getFigure() must return the ArrowLabelFigure of createSignalInFigure or this cast fails.
    UMLPreferences.getStyleFactory().applySignalInStyle((ArrowLabelFigure) getFigure(), node);
  }

}
