/*
 * Rename command for sequence items. execute saves the current item name in description, applies
 * elementName and refreshes the label. undo writes the saved name back and refreshes again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;

public class SequenceItemNameCommand extends RenameElementCommand
{
	public static final RenameElementCommand INSTANCE = new SequenceItemNameCommand();
	
	@Override
	public void execute()
	{
		SequenceItemEditModel ae = (SequenceItemEditModel) editModel;
		this.description = ae.getItemName();
		ae.setItemName(elementName);
		ae.updateLabel();
	}

	@Override
	public void undo()
	{
		SequenceItemEditModel ae = (SequenceItemEditModel) editModel;
		// undo depends on execute having run first, since description holds the name execute
		// saved.
		ae.setItemName(this.description);
		ae.updateLabel();
	}
}
