/*
 * Applies a stereotype modification request to a model. execute records whether the stereotype was
 * missing. Only in that case does it copy the request value into an attribute's foreign value or a
 * class's subject and add the stereotype. In every case it then sets the stereotype value named
 * after the stereotype. undo removes the stereotype only when this command added it.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.TargetedRequestCommand;
import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.StereotypedModel;

import org.eclipse.uml2.uml.Stereotype;

/**
 * Add a stereotype to a model element
 */
public class AddStereotypeCommand extends TargetedRequestCommand<StereotypedModel, StereotypeModificationRequest>
{
	/**
	 * Set by execute and read by undo; false until execute runs.
	 */
	private boolean stereotypeAdded;

	public AddStereotypeCommand(StereotypedModel model, StereotypeModificationRequest request)
	{
		super(model, request);
	}


	public boolean canExecute()
	{
		return true;
	}

	
	public void execute()
	{
		Stereotype st = getRequest().getStereotype();
		StereotypedModel stereotypedModel = getTarget();
		stereotypeAdded = ! StereotypeHelper.hasStereotype(stereotypedModel, st);
		if (stereotypeAdded)
		{
			if (stereotypedModel instanceof AttributeEditModel)
			{
				((AttributeEditModel)stereotypedModel).setForeignValue(getRequest().getValue());
			}
			else if (stereotypedModel instanceof ClassEditModel)
			{
				((ClassEditModel)stereotypedModel).setSubject(getRequest().getValue());
			}

			stereotypedModel.addStereotype(st);
		}
		
		stereotypedModel.setStereotypeValue(st, st.getName(), getRequest().getValue());
		
		super.execute();
	}


	public void redo()
	{
		// Re-runs execute, so the flag is recomputed; after undo has removed the stereotype it is
		// absent again and recorded as added.
		execute();
	}


	/**
	 * Removes the whole stereotype together with its value when execute added it.
	 */
	public void undo()
	{
		Stereotype st = getRequest().getStereotype();
		StereotypedModel stereotypedModel = getTarget();
		if (stereotypeAdded)
		{
			stereotypedModel.removeStereotype(st);
		}
		
		super.execute();
	}
}
