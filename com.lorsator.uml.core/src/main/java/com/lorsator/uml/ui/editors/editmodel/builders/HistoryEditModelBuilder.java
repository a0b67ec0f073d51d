/*
 * Creates a fresh history edit model from the shared factory for the element tool, ignoring the
 * source argument.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class HistoryEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {
		return EditmodelFactory.INSTANCE.createHistory();
	}
}
