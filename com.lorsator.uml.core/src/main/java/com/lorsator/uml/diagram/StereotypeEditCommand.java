/*
 * Renames a profile stereotype and changes its icon decoration as a single undoable command.
 * Callers supply the new values through setNewName and setNewDecoration before execute runs.
 * execute records the current name and icon, applies the new ones and marks the edit model's
 * resource as modified. undo writes the saved values back and refreshes the edit model's title and
 * label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;

import org.eclipse.uml2.uml.Stereotype;

public class StereotypeEditCommand extends LorsatorAbstractCommand {

	private ProfileStereotypeEditModel editModel;
	private String newName;
	private String newDecoration;
	private String oldName;
	private String oldDecoration;

	public StereotypeEditCommand(ProfileStereotypeEditModel editModel) {
		super(UMLResources.getString(728));
		this.editModel = editModel;
	}

	public void setNewDecoration(String decoration) {
		this.newDecoration = decoration;
	}

	public void setNewName(String name) {
		this.newName = name;
	}

	@Override
	public void execute() {
		// The old values are captured when execute runs, not at construction, so undo restores
		// whatever the stereotype held just before the latest execute.
		Stereotype stereotype = (Stereotype)editModel.getRepresentedElement();
		oldName = stereotype.getName();
		oldDecoration = DecorationHelper.getIconPath(stereotype);
		stereotype.setName(newName);
		DecorationHelper.setStereotypeIcon(stereotype, newDecoration);
		editModel.eResource().setModified(true);
	}

	@Override
	public void undo() {
		Stereotype stereotype = (Stereotype)editModel.getRepresentedElement();
		DecorationHelper.setStereotypeIcon(stereotype, oldDecoration);
		// The name is restored before the title and label are refreshed, so updateLabel runs once
		// the old name is back in place.
		stereotype.setName(oldName);
		editModel.setTitle(oldName);
		editModel.updateLabel();
	}
}
