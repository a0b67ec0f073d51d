/*
 * Takes the dependency built by DependencyEditModelBuilder and sets both its title and its status
 * to "substitution".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class SubstitutionEditModelBuilder extends DependencyEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		// The parent must return a DependencyEditModel, or this cast throws ClassCastException.
		DependencyEditModel result = (DependencyEditModel) super.createModel(model);
		result.setTitle("substitution");
		result.setStatus("substitution");
		return result;
	}

}
