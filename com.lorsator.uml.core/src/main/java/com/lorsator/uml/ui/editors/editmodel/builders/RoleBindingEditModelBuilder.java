/*
 * Creates role binding wires as a WireToolBuilder. Each new binding from EditmodelFactory is
 * locked before it is returned, and the model argument passed in is ignored.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;

public class RoleBindingEditModelBuilder extends WireToolBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		RoleBindingEditModel roleBinding = EditmodelFactory.INSTANCE.createRoleBinding();		
		roleBinding.setLocked(true);
		return roleBinding;
	}
	
}
