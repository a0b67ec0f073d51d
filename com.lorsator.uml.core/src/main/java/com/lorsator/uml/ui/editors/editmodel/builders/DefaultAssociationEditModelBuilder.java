/*
 * Creates association edit models through the association builder and marks each one with the
 * status held in the label field.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultAssociationEditModelBuilder extends AssociationEditModelBuilder
{
	/**
	 * The status text written onto every association this builder returns.
	 */
	private String label = "Default";
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		EditmodelFactory.INSTANCE.createAssociation();
		// The cast requires the parent builder to return an AssociationEditModel.
		AssociationEditModel emodel = (AssociationEditModel)super.createModel(targetModel);
		emodel.setStatus(label);
		return emodel;
	}
}
