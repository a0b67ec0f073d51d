/*
 * Edit part whose model is an input pin model, despite its name. Its figure is created by the
 * style factory with the model's status, and each visual refresh copies the current status onto
 * the figure's note before the input pin style is applied again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Graphical part for an input pin.
 */
public class GroupEditPart2 extends DefaultContainerEditPart
{
  @Override
  public IFigure createFigure()
  {
    final InputPinEditModel thisModel = (InputPinEditModel)getModel();
    return UMLPreferences.getStyleFactory().createInputPinFigure(thisModel, thisModel.getStatus());
  }
  
  @Override
  public void refreshVisuals()
  {
    super.refreshVisuals();
    final InputPinEditModel thisModel = (InputPinEditModel)getModel();
    
    final String status = thisModel.getStatus();  
	((FigureBase) getFigure()).setNote(status);

    // Applied after the note is set, on every refresh.
    UMLPreferences.getStyleFactory().applyInputPinStyle((FigureBase)getFigure(), thisModel);
  }

  @Override
  public void createEditPolicies()
  {
    super.createEditPolicies();
  }
}
