/*
 * Builds a class edit model through the parent builder, then titles it "JPAEntity"; the cast
 * assumes the parent returns a ClassEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class JPAEditModelBuilder extends ClassEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ClassEditModel model = (ClassEditModel) super.createModel(container);
		model.setTitle("JPAEntity"); //$NON-NLS-1$
		return model;
	}
}
