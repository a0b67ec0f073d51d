/*
 * Gets a new association edit model from the inherited association builder and marks it with this
 * unidirectional many-to-many type name through its status. That status string is what sets this
 * builder apart from its siblings.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ManyToManyUnidirectionalAssociationEditModelBuilder extends AssociationEditModelBuilder
{

	private String associationTypeName = "ManyToManyUnidirectional";

	/**
	 * Creates  a Many to Many Unidirectional Association edit model element
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		AssociationEditModel associationElement = EditmodelFactory.INSTANCE.createAssociation();
		associationElement = (AssociationEditModel) super.createModel(elem);
		// Setting the status after delegation means this name is the one the returned element
		// carries.
		associationElement.setStatus(associationTypeName);

		return associationElement;
	}
}
