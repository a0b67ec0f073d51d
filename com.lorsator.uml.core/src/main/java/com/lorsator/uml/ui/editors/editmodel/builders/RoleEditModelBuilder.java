/*
 * Reuses the model from ComponentEditModelBuilder and sets its status to "Role".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class RoleEditModelBuilder extends ComponentEditModelBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		// The parent must return a ComponentEditModel, or this cast throws ClassCastException.
		ComponentEditModel role = (ComponentEditModel) super.createModel(model);
		role.setStatus("Role");
		return role;
	}

}
