/*
 * Edit part for a state. Its figure and styling come from the style factory in UMLPreferences, and
 * menu and open requests first bind the state item controller to this part before the inherited
 * handling runs. refreshVisuals re-styles the figure and then refreshes each child compartment.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class StateEditPart2 extends CentralBufferEditPartBase {


	
	@Override
	public void contribute(IMenuManager menuManager) {
		getControllerFactory().getStateItemController().initEditPart(this);
		super.contribute(menuManager);
	}
	
	@Override
	public void onOpenRequest() {
		getControllerFactory().getStateItemController().initEditPart(this);
		super.onOpenRequest();
	}
	
	/**
	 * The model must be a SchemaEditModel; the controller factory is reached through its domain
	 * factory.
	 */
	public IControllerFactory getControllerFactory() {
		return ((SchemaEditModel) getModel()).getDomainFactory().getControllerFactory();
	}


	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installing these after super replaces any container, layout or selection-feedback policy
		// that the base class registered under the same role.
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE	  , new DiagramLayoutEditPolicy3());		
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
	 }




	@Override
	public IFigure createFigure() {
		StateEditModel model = (StateEditModel)getModel();
		return 
			UMLPreferences.getStyleFactory().createStateFigure(
				model
			);
	}
	
	
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		StateEditModel model = (StateEditModel)getModel();		
		UMLPreferences.getStyleFactory().applyStateStyle(
			(ClassifierFigure2)getFigure(),
			model
		);
		
		// Every child must be a CompartmentEditPart. Children refresh only after the parent figure
		// has been styled.
		for(CompartmentEditPart cp:(List<CompartmentEditPart>)getChildren()) {
			cp.refreshVisuals();
		}
		
	}
	
	
}
