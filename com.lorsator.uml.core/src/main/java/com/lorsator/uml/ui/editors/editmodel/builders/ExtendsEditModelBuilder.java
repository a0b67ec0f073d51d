/*
 * Connection tool that creates an extends wire from the factory and locks it before returning. It
 * keeps the wire builder's source rules unchanged.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ExtendsEditModelBuilder extends WireToolBuilder 
{
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		ExtendsEditModel emodel = EditmodelFactory.INSTANCE.createExtends();
		emodel.setLocked(true);

		return emodel;
	}
}
