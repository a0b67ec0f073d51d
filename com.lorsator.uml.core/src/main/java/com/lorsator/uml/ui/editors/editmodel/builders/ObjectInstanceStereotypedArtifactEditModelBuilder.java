/*
 * Returns a new object instance from the factory whose status labels it a stereotyped artifact
 * instance. The parent createModel is replaced, so its generic status is never set.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class ObjectInstanceStereotypedArtifactEditModelBuilder extends ObjectInstanceEditModelBuilder 
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		ObjectInstanceEditModel shape = EditmodelFactory.INSTANCE.createObjectInstance();
		shape.setStatus("Stereotyped Artifact Instance");

        return shape;
	}
}
