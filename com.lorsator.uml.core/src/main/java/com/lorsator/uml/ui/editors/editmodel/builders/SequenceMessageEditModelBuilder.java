/*
 * Returns a new sequence message wire from EditmodelFactory with no further setup; the model
 * argument is unused.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class SequenceMessageEditModelBuilder extends WireToolBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createSequenceMessage();
	}
	
}
