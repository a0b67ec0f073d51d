/*
 * Creates sequence return wires from EditmodelFactory and locks each one before returning it. The
 * plain sequence return builder, by contrast, leaves the factory defaults in place.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;

public class SequenceReturnWireEditModelBuilder extends WireToolBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		SequenceReturnWireEditModel result = EditmodelFactory.INSTANCE.createSequenceReturnWire();
		result.setLocked(true);
		return result;
	}
	
}
