/*
 * Reuses the class builder but replaces model creation: each call returns a plain class model
 * whose status is set to the literal WebTagged string.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class WebTaggedEditModelBuilder extends ClassEditModelBuilder {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		ClassEditModel classEditModel = EditmodelFactory.INSTANCE.createClass();
		classEditModel.setStatus("WebTagged");
		return classEditModel;
	}

}
