/*
 * Renames the stereotype behind an edit model: execute saves the old name in description before
 * setting elementName, and undo restores that saved name. Both refresh the label, and undo relies
 * on execute having run.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.uml2.uml.Stereotype;

public class StereotypeRenameCommand extends RenameElementCommand {

	@Override
	public void execute() {
		Stereotype s = (Stereotype)((SchemaEditModel)editModel).getRepresentedElement();
		description = s.getName();
		s.setName(elementName);
		editModel.updateLabel();
	}

	@Override
	public void undo() {
        Stereotype entity = (Stereotype)((SchemaEditModel)editModel).getRepresentedElement();
        entity.setName(description);
		editModel.updateLabel();
	}

    public StereotypeRenameCommand() {}

    public static final RenameElementCommand INSTANCE = new StereotypeRenameCommand();
}
