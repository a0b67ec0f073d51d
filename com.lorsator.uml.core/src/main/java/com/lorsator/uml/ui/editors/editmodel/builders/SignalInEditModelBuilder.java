/*
 * Returns a new SignalIn model from EditmodelFactory on each call; the model argument passed in is
 * unused.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class SignalInEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createSignalIn();
	}

}
