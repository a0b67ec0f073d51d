/*
 * Creates a fork-join edit model from the factory, with the wire tool builder rather than the
 * element builder as its base.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ForkJoinEditModelBuilder extends WireToolBuilder
{	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		return EditmodelFactory.INSTANCE.createForkJoin();
	}
}
