/*
 * Returns a new sequence return wire from EditmodelFactory with factory defaults only; the model
 * argument is unused.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class SequenceReturnEditModelBuilder extends WireToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createSequenceReturn();
	}

}
