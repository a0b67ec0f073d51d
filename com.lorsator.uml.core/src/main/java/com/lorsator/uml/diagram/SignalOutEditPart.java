/*
 * Edit part for a signal-out node: it adds layout and orphan-children policies to the inherited
 * ones and has the shared style factory build and restyle its figure from the SignalOutEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class SignalOutEditPart extends CentralBufferEditPartBase {

  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
    installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
  }
  
  @Override
  public IFigure createFigure() {  		
	SignalOutEditModel model= (SignalOutEditModel) getModel();
	return UMLPreferences.getStyleFactory().createSignalOutFigure(model);
  }
    
  @Override
  public void refreshVisuals() {
    super.refreshVisuals(); 
    SignalOutEditModel node = (SignalOutEditModel)getModel();    
    // The cast requires createFigure's style factory call to have produced a LabelShapeFigure.
    LabelShapeFigure figure = (LabelShapeFigure)getFigure();
    UMLPreferences.getStyleFactory().applySignalOutStyle(figure, node);
  }

}
