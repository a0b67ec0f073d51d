/*
 * Undoable command that renames a profile metaclass edit model. setNewName must be called before
 * execute. execute records the current title and sets the new one, and undo puts the recorded
 * title back and refreshes the label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

public class RenameMetaClassCommand extends LorsatorAbstractCommand
{
	private ProfileMetaClassEditModel metaClass;
	private String newName;
	private String oldName;
	
	public RenameMetaClassCommand(ProfileMetaClassEditModel model)
	{
		super(UMLResources.getMessage(728));
		metaClass = model;
	}
	
	public void setNewName(String name)
	{
		newName = name;
	}	
		
	@Override
	public void execute()
	{
		// The old title is captured at execute time, so undo restores the title held just before
		// the most recent execute.
		oldName = metaClass.getTitle();
		metaClass.setTitle(newName);
	}
	
	@Override
	public void undo()
	{
		metaClass.setTitle(oldName);
		metaClass.updateLabel();
	}
}
