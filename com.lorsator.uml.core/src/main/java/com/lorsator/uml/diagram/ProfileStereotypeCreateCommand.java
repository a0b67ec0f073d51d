/*
 * Create command for profile stereotype shapes that drives the stereotype's delegate around the
 * inherited create, redo and undo steps. performExecute lets the superclass create the model, then
 * clears its delegate and resets the selection. redo prepares the delegate before the superclass
 * redo. undo builds, validates and reloads the delegate's result before the superclass undo, and
 * stops when that result is not enabled.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Creates a profile stereotype; only executable on a diagram.
 */
public class ProfileStereotypeCreateCommand extends CreateElementCommand3 {

    ///////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////

    public ProfileStereotypeCreateCommand(CreateRequest request, GraphicalEditModel targetModel) {

        super(request, targetModel);
    }
    
    ///////////////////////////////////////////////////////////////////////
	// Command methods
	///////////////////////////////////////////////////////////////////////

    @Override
    public boolean canExecute() {
        
        // Any target other than a diagram makes the command non-executable before the superclass
        // checks run.
        if (!(targetModel instanceof DiagramEditModel)) {
            return false;
        }
        return super.canExecute();
    }
    
    @Override
    public void redo() {
        
    	if (createdModel instanceof ProfileStereotypeEditModel) {
            ProfileStereotypeEditModel stereotypeEditModel = (ProfileStereotypeEditModel)createdModel;
           
            stereotypeEditModel.getDelegate().prepare((IProgressMonitor) null);
        }

        super.redo();
    }

    @Override
    public void undo() {
        
        if (createdModel instanceof ProfileStereotypeEditModel) {
            ProfileStereotypeEditModel stereotypeEditModel = (ProfileStereotypeEditModel) createdModel;
            
			Toggle okToggle = stereotypeEditModel.getDelegate().buildResult((IProgressMonitor) null);
			
			// abort the undo when the result is not enabled
			if (!okToggle.isEnabled()) {
			    // Returning here skips super.undo, so the created model is left in place.
			    return;
			}
			stereotypeEditModel.getDelegate().validateModel(okToggle, null);
			stereotypeEditModel.getDelegate().loadModel((IProgressMonitor) null);
        }
			
        super.undo();
    }
    
    @Override
    public void performExecute() {
        
        // The superclass runs first, because createdModel is only read and cleaned up after it.
        super.performExecute();

        if (createdModel instanceof ProfileStereotypeEditModel) {
            ProfileStereotypeEditModel stereotypeEditModel = (ProfileStereotypeEditModel)createdModel;
            stereotypeEditModel.clearDelegate();
            createdModel.resetSelection();
        }
    }    
}
