/*
 * Supplies the wire tool for use case generalizations: each call creates a new locked
 * generalization model, while source and target checks come unchanged from the wire builder.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

public class UseCaseGeneralizationEditModelBuilder extends WireToolBuilder {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		UseCaseGeneralizationEditModel associationEditModel = EditmodelFactory.INSTANCE.createUseCaseGeneralization();
		associationEditModel.setLocked(true);
		return associationEditModel;
	}

}
