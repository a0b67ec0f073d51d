/*
 * Fills the inherited editModel and elementName fields through its two setters, and both must be
 * called before execute. Undo depends on execute having run first, because only then does
 * description hold the title that was replaced.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;

/**
 * Direct edit of a resource link: the edited text becomes the link's title. Undo puts the old
 * title back.
 */
public class RenameResourceLinkCommand extends RenameElementCommand {

	public void setLinkModel(ResourceLinkEditModel linkModel) {
		setEditModel(linkModel);
	}

	public void setNewName(String newName) {
		elementName = newName;
	}

	@Override
	public void execute() {
		// The old title is kept in description for undo.
		description = editModel.getTitle();
		editModel.setTitle(elementName);
	}

	@Override
	public void undo() {
		editModel.setTitle(description);
	}
}
