/*
 * Edit part for a central buffer node whose figure the UMLPreferences style factory builds from
 * the CentralBufferEditModel and restyles on each refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;

import org.eclipse.draw2d.IFigure;

public class CentralBufferEditPart extends CentralBufferEditPartBase {
  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("DirectEditPolicy", null);
  }

  @Override
  public IFigure createFigure() {
    CentralBufferEditModel model = (CentralBufferEditModel) getModel();
    return UMLPreferences.getStyleFactory().createCentralBufferFigure(model);
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    // Both casts assume the style factory returned a NameLabelFigure2 and the model is a
    // CentralBufferEditModel; otherwise this throws ClassCastException.
    UMLPreferences.getStyleFactory().applyCentralBufferStyle((NameLabelFigure2) getFigure(),
        (CentralBufferEditModel) getModel());
  }
}
