/*
 * For each edit request, creates a new command of the same class as the RenameElementCommand given
 * at construction. It binds the command to the host's edit model and applies the cell editor's
 * value as the new name. The given instance serves only to supply the class.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * Creates the direct edit command by instantiating the prototype command's class.
 */
public class PrototypeDirectEditPolicy extends LorsatorDirectEditPolicy {
	private RenameElementCommand prototype;

	public PrototypeDirectEditPolicy(RenameElementCommand renameCommand) {
		prototype = renameCommand;
	}

	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart part = getHost();

		if (part == null) {
			return null;
		}
		
		GraphicalEditModel editModel = (GraphicalEditModel) part.getModel();
		if(editModel == null){
			return null;
		}
		
		RenameElementCommand prototype = null;
		try {
			// newInstance needs a no-argument constructor that this code can reach. Exceptions are
			// logged, not thrown.
			prototype = (RenameElementCommand) (this.prototype.getClass()).newInstance();
			
			prototype.setEditModel(editModel);
			prototype.applyName((String) request.getCellEditor().getValue());
			
		} catch (Exception ex) {
			LogManager.error(ex);
		}
		return prototype;
	}

    /**
     * Left empty, so the figure is not updated while the user is still typing.
     */
    @Override
    public void showCurrentEditValue(DirectEditRequest request) {
		// nothing
	}

}
