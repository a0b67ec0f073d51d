/*
 * Builds an includes edit model for the wire tool and marks it locked before returning it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;

public class IncludesEditModelBuilder extends WireToolBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {

		IncludesEditModel includesModel = EditmodelFactory.INSTANCE.createIncludes();
		
		// The source argument is not read, so every includes model starts out the same.
		includesModel.setLocked(true);
		
		return includesModel;
	}
}
