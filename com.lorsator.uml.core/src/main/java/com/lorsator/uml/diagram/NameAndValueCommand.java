/*
 * execute saves the current item name in description and the current deployment spec in
 * previousValue, then writes the split text; undo restores both and refreshes the label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;

/**
 * This command sets 2 different properties from one text value. The text is split
 * using a colon token ':'.
 */
public class NameAndValueCommand extends RenameElementCommand {
	public static final RenameElementCommand INSTANCE = new NameAndValueCommand ();
	private String previousValue;
	@Override
	public void execute() {
		NodeEditModel editModel = (NodeEditModel) this.editModel;
		this.description = editModel.getItemName ();
		this.previousValue = editModel.getDeploymentSpec ();
		String nameText = null, valueText = null;
		// Only the first colon splits, so "web : a:b" gives name "web" and spec "a:b"; without a
		// colon the whole text is the name, untrimmed, and the spec becomes null.
		int index = elementName.indexOf (':');
		if (index == -1)
			nameText = elementName;
		else {
			nameText = elementName.substring (0, index).trim ();
			valueText = elementName.substring (index + 1).trim ();
		}
		// update fields
		editModel.setItemName (nameText);
		editModel.setDeploymentSpec (valueText);
		// The label is refreshed only after both fields are set.
		editModel.updateLabel ();
	}
	@Override
	public void undo() {
		NodeEditModel editModel = (NodeEditModel) this.editModel;
		editModel.setItemName (this.description);
		editModel.setDeploymentSpec (this.previousValue);
		editModel.updateLabel ();
	}
}
