/*
 * Supplies the wire tool for use case associations, creating a new locked association model on
 * each call and keeping the inherited source and target checks unchanged.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

public class UseCaseAssociationEditModelBuilder extends WireToolBuilder {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		UseCaseAssociationEditModel useCaseAssociation = EditmodelFactory.INSTANCE.createUseCaseAssociation();
		useCaseAssociation.setLocked(true);
		return useCaseAssociation;
	}

}
