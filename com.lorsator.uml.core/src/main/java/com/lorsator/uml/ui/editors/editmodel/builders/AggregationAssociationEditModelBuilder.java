/*
 * Builds an aggregation wire by reusing the full association setup of its parent builder,
 * including router, anchor and lock, and then replacing the status text with the label field.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class AggregationAssociationEditModelBuilder extends
		AssociationEditModelBuilder {
	
	private String label = "Aggregation";

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		AssociationEditModel association = EditmodelFactory.INSTANCE.createAssociation();
		// The parent sets the status to "Association", so the label must be applied after this
		// call to take effect.
		GraphicalEditModel model = super.createModel(container);
		((AssociationEditModel)model).setStatus(label);
		return model;
	}
}
