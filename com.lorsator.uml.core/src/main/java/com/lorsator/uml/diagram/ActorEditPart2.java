/*
 * Edit part for an actor: createFigure asks the preference style factory for a figure built from
 * the actor edit model, and each refreshVisuals runs the superclass refresh and then re-applies
 * that factory's actor style. Opening the part fires a model-changed event on the model, and size
 * changes re-run layout in mode 0.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class ActorEditPart2 extends AbstractTextEditablePart {

	@Override
	public void onOpenRequest() {
		((ActorEditModel)getModel()).fireModelChanged();
	}
	
	
    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new PrototypeDirectEditPolicy(SequenceItemNameCommand.INSTANCE));
    }
    
    
    @Override
    public IFigure createFigure() {
        ActorEditModel em = (ActorEditModel)this.getModel();
        return UMLPreferences.getStyleFactory().createActorStyle(em);
    }
	    
    @Override
    public void onSizeChanged(PropertyChangeEvent event) {
        applyLayoutMode(0);
    }
    
    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        ActorEditModel em = (ActorEditModel)getModel();
        // The cast relies on the style factory having returned an ActorFigure from createFigure.
        UMLPreferences.getStyleFactory().applyActorStyle((ActorFigure)getFigure(), em);
    }	

	
}
