package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * Direct edit policy for the labels of sequence end elements.
 */
public class SequenceEndLabelDirectEditPolicy extends LorsatorDirectEditPolicy{

	/**
	 * Returns the command contribution for the given direct edit request.
	 * 
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
	 * @param edit the direct edit request .
	 * @return a command that applies the edited text to the label, or null if the label is the guard label. 
	 */
	public Command getDirectEditCommand(DirectEditRequest edit){

		// Returning null tells the framework that no edit can be applied.
		Command command = null;
		EditPart editPart = getHost();	
		if (editPart == null)
			return null;
		
		LabelObjectEditModel labelEditModel = (LabelObjectEditModel)editPart.getModel();
		// Only labels whose parent is a SequenceEndEditModel produce a command; for any
		// other label the result is null.
		if (labelEditModel != null && labelEditModel.getParent() instanceof SequenceEndEditModel) {
			SequenceEndEditModel editmodel = (SequenceEndEditModel)(labelEditModel.getParent());
			String newText = (String) edit.getCellEditor().getValue();
			// The guard label is not edited through this policy.
			if (((Object) labelEditModel).equals(editmodel.getGuardLabel())) {
				return null;
			}
			// The command gets the old text from the edit part and the new text from the cell
			// editor.
			command = new SequenceEndCommand(editmodel, ((LabelEditPart3)editPart).getText());
			((SequenceEndCommand)command).setEditModel(labelEditModel);
			((SequenceEndCommand)command).applyName(newText);
		}
		return command;
	}
	
	/**
	 * Does nothing; the edited value is not previewed.
	 * 
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 * @param edit the direct edit request.
	 */
	public void showCurrentEditValue(DirectEditRequest edit){}
}
