/*
 * Creates a class edit model straight from the factory, without calling the class builder's
 * createModel, and gives it the title "EmbeddedValue".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class EmbeddableClassEditModelBuilder extends ClassEditModelBuilder 
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel) 
	{
		ClassEditModel emodel = EditmodelFactory.INSTANCE.createClass();
		emodel.setTitle("EmbeddedValue");
		return emodel;
	}	
}
