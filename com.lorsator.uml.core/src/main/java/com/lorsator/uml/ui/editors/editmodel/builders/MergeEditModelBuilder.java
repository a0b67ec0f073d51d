/*
 * Supplies merge elements for the element tool and builds the commands that create them.
 * createModel returns a new merge from the shared factory. createCommand gives merge elements
 * their own labelled creation command and hands every other element to the inherited behaviour.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class MergeEditModelBuilder extends ElementToolBuilder
{

	/**
	 * Creates a merge edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		return EditmodelFactory.INSTANCE.createMerge();
	}


	/**
	 * Creates a labelled CreateElementCommand for a merge edit model,
	 * otherwise defers to the superclass.
	 */
	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel elem)
	{
		AbstractDiagramCommand cmd = null;
		// A null or non-merge element fails this test and takes the else branch.
		if(elem instanceof MergeEditModel)
		{
			cmd = new CreateElementCommand(request, elem);
			// The command label is looked up by its index in the resource strings.
			cmd.setLabel(UMLResources.getString(247));
		}
		else
		{
			cmd = super.createCommand(request, elem);
		}

		return cmd;
	}

}
