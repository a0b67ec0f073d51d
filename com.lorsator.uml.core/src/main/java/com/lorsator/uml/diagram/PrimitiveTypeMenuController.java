/*
 * Controller for a schema edit model. It adds no association, dependency, generalization, model,
 * create or type menu entries, always allows opening a group, and fires a model-changed event on
 * open.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerBase;

import com.lorsator.uml.ui.editors.controllers.IPrimitiveTypeController;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;

public class PrimitiveTypeMenuController extends ControllerBase implements IPrimitiveTypeController
 {
	public PrimitiveTypeMenuController() {
	}

	@Override
	public void addAssociationMenu(IMenuManager menu) {
	}

	@Override
	public void addDependencyMenu(IMenuManager menu) {
	}

	@Override
	public void addGeneralizationMenu(IMenuManager menu) {
	}

	@Override
	public void addModelMenuItem(IMenuManager menu) {
	}

	@Override
	public void addCreateMenu(IMenuManager menu) {
	}

	@Override
	public void addTypeMenus(IMenuManager menu) {
	}

	@Override
	public boolean canOpenGroup() {
		return true;
	}

	@Override
	public void performOpen() {
		// Requires the controller's edit model to be a SchemaEditModel; any other type fails the
		// cast.
		SchemaEditModel model = (SchemaEditModel) getEditModel();
		model.fireModelChanged();
	}

}
