/*
 * Builds a new partition edit model for a diagram tool, taken straight from the shared factory
 * with no further setup.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class PartitionEditModelBuilder extends ElementToolBuilder {

	public PartitionEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		return EditmodelFactory.INSTANCE.createPartition();
	}
}
