/*
 * Creates a node edit model straight from the factory, without calling the node builder's
 * createModel, and sets its status to "Deployment Stereotyped Node" so it differs from a plain
 * node.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;

public class DeploymentStereotypedNodeEditModelBuilder extends NodeEditModelBuilder
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		NodeEditModel emodel = EditmodelFactory.INSTANCE.createNode();
		emodel.setStatus("Deployment Stereotyped Node");
		return emodel;
	}
}
