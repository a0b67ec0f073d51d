/*
 * Replaces the edit model's comment with the unwrapped element name, refreshes the label, and on
 * undo restores the comment saved by execute.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.profile.Stereotypes;

public class DirectEditCommand extends RenameElementCommand {
	
	public void execute() {
		description = editModel.getComment();
		editModel.setComment(Stereotypes.unwrap(elementName));
		editModel.updateLabel();
	}
	
	public void undo() {
		editModel.setComment(description);
		editModel.updateLabel();
	}
}
