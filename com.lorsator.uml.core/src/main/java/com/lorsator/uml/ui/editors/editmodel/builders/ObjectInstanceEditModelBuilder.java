/*
 * Base builder for object instances on the element tool. Each call returns a new object instance
 * from the factory with a generic status. Subclasses override this method to set a more specific
 * status.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class ObjectInstanceEditModelBuilder extends ElementToolBuilder 
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		ObjectInstanceEditModel shape = EditmodelFactory.INSTANCE.createObjectInstance();
		shape.setStatus("Object Instance");

        return shape;
	}
}
