/*
 * Edit part for an activity diagram's activity node. It builds its figure through the configured
 * style factory, gives the model a preferred size taken from the parent figure when its own figure
 * has no height, adds a diagram layout policy, and fills the context menu through the activity
 * diagram controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ActivityDiagramEditPart extends StateEditPart2 {
	@Override
    public IFigure createFigure() {
		ActivityActivityEditModel model = (ActivityActivityEditModel) getModel();		
		return UMLPreferences.getStyleFactory().createActivityActivityFigure(model);
		
	}

	@Override
    public void refreshVisuals() {
		super.refreshVisuals();
		 ActivityActivityEditModel model = (ActivityActivityEditModel) getModel();
		 GradientTitleFigure2 figure = (GradientTitleFigure2) getFigure();

		 // A height below 2 means the figure has no usable size yet, so the model takes the
		 // parent's size less 50 in each direction; for example, an 800x600 parent gives 750x550.
		 // This needs the figure to be a GradientTitleFigure2 that has a parent.
		 if (figure.getSize().height < 2)
		 	model.setPreferredSize(figure.getParent().getSize().expand(-50, -50)); 
	}

	@Override
    public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after super, so if the superclass put a policy under the same role key, this
		// one replaces it.
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());		
	}

	@Override
    public void contribute(IMenuManager menu) {	
		IModelController controller = getControllerFactory().getActivityDiagramController();
		// The controller must be bound to this edit part before it builds the menu.
		controller.initEditPart(this);
		controller.buildContextMenu(menu);
	}

}
