/*
 * Edit part for a structured activity node: it installs its own edit policies without calling the
 * superclass method, builds and styles its figure through the style factory, and on refresh also
 * refreshes each child compartment.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class StructuredActivityEditPart extends StateEditPart2 {
  
  @Override
  public void createEditPolicies() {
	installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
    installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
	// A later install under the same role replaces an earlier one, so this null entry is
	// overwritten by the SelectionColorFigure below.
	installEditPolicy("Selection Feedback",null);

    // allow removal of   figure
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new ParentDeleteEditPolicy());
	installEditPolicy("Selection Feedback",new SelectionColorFigure());

    // allow the creation of connections and dragging of connections
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
    
	installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new PrototypeDirectEditPolicy(StateItemCommand.INSTANCE));

// install policy to allow change font    
	installEditPolicy(SelectionRequestConstants.CHANGE_FONT_REQUEST, new SelectionRequestPolicy());
	// Same role as ParentDeleteEditPolicy above, so GroupEditPolicy is the component policy that
	// remains.
	installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());

  }

  @Override
  public IFigure createFigure() {
	StructuredActivityEditModel model = (StructuredActivityEditModel)getModel();
	return UMLPreferences.getStyleFactory().createStructuredActivityFigure(model);
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals(); 
    // The cast requires the factory call in createFigure to return a StereotypedLabelFigure.
    StereotypedLabelFigure figure = (StereotypedLabelFigure)getFigure();
    StructuredActivityEditModel model= (StructuredActivityEditModel)this.getModel();
    
    UMLPreferences.getStyleFactory().applyStructuredActivityStyle(figure, model);
    
    java.util.List children = getChildren();
    // Every child is cast to CompartmentEditPart, so any other kind of child would throw
    // ClassCastException.
    for (java.util.Iterator i = children.iterator(); i.hasNext(); ) { // refreshes children
      Object o = i.next();
      ((CompartmentEditPart)o).refreshVisuals();
    }
  }


}
