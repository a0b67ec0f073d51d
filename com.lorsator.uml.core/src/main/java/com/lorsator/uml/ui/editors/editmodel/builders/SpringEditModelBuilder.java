/*
 * Creates a class titled "Spring" straight from EditmodelFactory, bypassing
 * ClassEditModelBuilder.createModel, so only the factory defaults and this title apply.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class SpringEditModelBuilder extends ClassEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		ClassEditModel classEM = EditmodelFactory.INSTANCE.createClass();
		classEM.setTitle("Spring");
		return classEM;
	}

}
