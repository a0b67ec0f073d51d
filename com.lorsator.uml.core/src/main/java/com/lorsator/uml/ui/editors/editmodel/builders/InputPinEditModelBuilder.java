/*
 * Creates a fresh input pin edit model from the shared factory for the element tool; the source
 * argument is ignored.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class InputPinEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {
		return EditmodelFactory.INSTANCE.createInputPin();
	}
}
