/*
 * Edit part for an end node with direct editing turned off, whose figure and styling both come
 * from the style factory in UMLPreferences.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class StyleEndEditPart extends LabelBaseEditPart {

  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    // Installing null under the direct-edit role clears any policy the superclass registered for
    // that role, so the label cannot be edited in place.
    installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
  }

  @Override
  public IFigure createFigure() {
    EndEditModel model = (EndEditModel) this.getModel();
    return UMLPreferences.getStyleFactory().createEndFigure(model);
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    // The style factory's figure must be a FinalNodeFigure, or this cast fails.
    UMLPreferences.getStyleFactory().applyEndStyle((FinalNodeFigure) getFigure(),
        (EndEditModel) getModel());
  }
}
