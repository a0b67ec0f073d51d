/*
 * Edit part for fork/join nodes whose figure is created and styled by the style factory from
 * UMLPreferences. Context menu and open requests first initialize the state item controller with
 * this part and then run the inherited behaviour, and direct editing is switched off.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class ForkJoinEditPart extends CentralBufferEditPartBase {


	@Override
	public void contribute(IMenuManager mgr) {
		 // The controller is bound to this part before the base class builds the menu, so any
		 // actions it adds apply to this node.
		 this.getControllerFactory().getStateItemController().initEditPart(this);
		 super.contribute(mgr);
	}

	@Override
	public void onOpenRequest() {
    	this.getControllerFactory().getStateItemController().initEditPart(this);
    	super.onOpenRequest();
	}
	
	public IControllerFactory getControllerFactory(){
		// The model must be a SchemaEditModel with a domain factory set, since both are used
		// without checks.
		return ((SchemaEditModel) getModel()).getDomainFactory().getControllerFactory();
	}
	

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
        // Installing null for the direct edit role removes the policy inherited from the base
        // class, so fork/join nodes cannot be renamed in place.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}


	@Override
	public IFigure createFigure() {
		ForkJoinEditModel editModel= (ForkJoinEditModel) getModel();
		return UMLPreferences.getStyleFactory().createForkJoinFigure(editModel);
	}

	@Override
	public void refreshVisuals() {
	    super.refreshVisuals();
	    // The base visuals are refreshed first and the style is applied afterwards; getFigure must
	    // return a ForkJoinFigure and the model must be a ForkJoinEditModel.
	    UMLPreferences.getStyleFactory().applyForkJoinStyle((ForkJoinFigure)getFigure(), (ForkJoinEditModel) getModel() );
	}

	
}
