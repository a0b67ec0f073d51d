/*
 * Builds a class through the parent class builder, then sets its title to "BMPTagged".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class BMPTaggedEditModelBuilder extends ClassEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ClassEditModel model = (ClassEditModel)super.createModel(container);
		model.setTitle("BMPTagged");
		return model;
	}
}
