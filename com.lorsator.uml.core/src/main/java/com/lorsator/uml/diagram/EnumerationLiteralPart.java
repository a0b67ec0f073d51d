package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part for an enumeration literal.
 */
public class EnumerationLiteralPart extends ControlledEditPart {

	@Override
  public void contribute(IMenuManager manager) {
		// no context menu entries
	}

  @Override
  public void onOpenRequest() {
    // Opening a literal opens the part two levels up, which must be an ControlledEditPart, or the cast
    // throws ClassCastException.
    ControlledEditPart parent = (ControlledEditPart) getParent().getParent();
    parent.onOpenRequest();
  }

  @Override
  public IModelController getController() {
	  // Has no controller.
	  return null;
	}
	
  @Override
  public IFigure createFigure() {
    EnumerationLiteralEditModel m = (EnumerationLiteralEditModel) getModel();
    return UMLPreferences.getStyleFactory().createEnumerationLiteralFigure(m);
  }
  
  @Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The style factory's figure from createFigure must be a NodeContentFigure, or this cast
		// fails.
		NodeContentFigure f = (NodeContentFigure) getFigure();
    EnumerationLiteralEditModel m = (EnumerationLiteralEditModel) getModel();
    UMLPreferences.getStyleFactory().applyEnumerationLiteralStyle(f, m);
	}
}
