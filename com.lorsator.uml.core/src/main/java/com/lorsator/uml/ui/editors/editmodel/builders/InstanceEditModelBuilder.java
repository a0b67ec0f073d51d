/*
 * Creates a fresh instance edit model from the shared factory, setting no selector and no status;
 * the source is ignored.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class InstanceEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {
			
		return EditmodelFactory.INSTANCE.createInstance();
	}
}
