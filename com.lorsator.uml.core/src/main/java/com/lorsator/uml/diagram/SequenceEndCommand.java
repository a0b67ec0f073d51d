package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceEndCommand
	extends RenameElementCommand
{

	private SequenceEndEditModel endModel;
	
	public SequenceEndCommand(SequenceEndEditModel model, String desc)
	{
		super();
		this.endModel = model;
		this.description = desc;
	}

	public void execute() 
	{
		// The edited label decides which text receives elementName. A name edit also renames the
		// parent, which must be a SequenceMessageEditModel, so the message and its end keep
		// the same name.
		if(editModel.equals(endModel.getNameLabel()))
		{
			((SequenceMessageEditModel)endModel.getParent()).setSignature(elementName);
			endModel.setText(elementName);
		}
		else if(editModel.equals(endModel.getReturnLabel()))
		{
			endModel.setReturnText(elementName);
		}
		else if(editModel.equals(endModel.getMessageLabel()))
		{
			endModel.setMessageText(elementName);
		}
		else
		{
			// Only the name, return and message labels of this end are accepted.
			throw new IllegalStateException();
		}
		
		editModel.updateLabel();
	}
	
	public void undo()
	{
		// Undo writes back description, the text given to the constructor, into the same place
		// execute changed.
		if(editModel.equals(endModel.getNameLabel()))
		{
			((SequenceMessageEditModel)endModel.getParent()).setSignature(description);
			endModel.setText(description);
		}
		else if(editModel.equals(endModel.getReturnLabel()))
		{
			endModel.setReturnText(description);
		}
		else if(editModel.equals(endModel.getMessageLabel()))
		{
			endModel.setMessageText(description);
		}
		else
		{
			throw new IllegalStateException();
		}
		
		editModel.updateLabel();		
	}
}
