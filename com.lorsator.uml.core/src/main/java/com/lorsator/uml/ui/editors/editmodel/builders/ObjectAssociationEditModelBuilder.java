/*
 * Supplies the wire tool's model for an object association. It takes a new one from the shared
 * factory and sets it locked before returning it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectAssociationEditModel;

public class ObjectAssociationEditModelBuilder extends WireToolBuilder
{


	/**
	 * Creates a ObjectAssociation edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		ObjectAssociationEditModel wire = EditmodelFactory.INSTANCE.createObjectAssociation();
		wire.setLocked(true);
		return wire;
	}


}
