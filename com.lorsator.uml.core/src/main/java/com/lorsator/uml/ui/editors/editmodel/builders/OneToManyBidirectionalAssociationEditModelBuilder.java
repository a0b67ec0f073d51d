/*
 * Creates an association edit model through the parent association builder, then marks it as a
 * one-to-many bidirectional association by its status string.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class OneToManyBidirectionalAssociationEditModelBuilder extends AssociationEditModelBuilder {

	/**
	 * Status value written onto every association this builder returns; the shown association
	 * builders differ only in this string.
	 */
	private String associationKind = "OneToManyBidirectional";
	
	public OneToManyBidirectionalAssociationEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		EditmodelFactory.INSTANCE.createAssociation();
		AssociationEditModel association = (AssociationEditModel) super.createModel(parentEditModel);
		association.setStatus(associationKind);
		return association;
	}
}
