/*
 * Command that replaces a notepad model's text with the entered name, with a null name clearing
 * it, and restores the earlier text on undo; each change fires a model-change notification.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

public class NotepadTextCommand extends RenameElementCommand
{
	public static final RenameElementCommand INSTANCE = new NotepadTextCommand();
	
	@Override
	public void execute()
	{
		NotepadEditModel ne = (NotepadEditModel) editModel;
		description = ne.getText();
		if (elementName==null)
		{
			ne.setText("");
			ne.fireModelChanged();
		}
		else
		{
			ne.setText(elementName);
			ne.fireModelChanged();
		}
	}

	@Override
	public void undo()
	{
		NotepadEditModel ne = (NotepadEditModel) editModel;
		ne.setText(description);
		ne.fireModelChanged(); 
	}

}
