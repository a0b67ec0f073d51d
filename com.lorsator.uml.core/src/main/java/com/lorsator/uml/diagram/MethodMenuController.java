/*
 * Handles two requests on a method edit part. canOpenGroup refuses binary methods. performOpen
 * finds the nearest enclosing classifier edit model and opens the method dialog on it. Both read
 * the method's Java element from the MethodEditModel, and both cast the edit model without a
 * check.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.IMethodController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.internal.core.BinaryMember;

/**
 * Controller of method edit parts: the context menu of a class member, and the method dialog on
 * activation.
 */
public class MethodMenuController extends AbstractMemberMenuController implements IMethodController {

	/**
	 * False only when the method is a JDT BinaryMember, which cannot be edited.
	 */
	@Override
	public boolean canOpenGroup() {
		MethodEditModel model = (MethodEditModel) getEditModel();
		// A method read from a compiled class is a JDT BinaryMember; any other element, null
		// included, counts as editable.
		return !(model.getModelElement() instanceof BinaryMember);
	}

	/**
	 * Opens the method dialog for the method's Java member. The owning classifier is the first
	 * classifier among the containers of the method model.
	 */
	@Override
	public void performOpen() {
		MethodEditModel model = (MethodEditModel) getEditModel();
		// Quietly does nothing for an element that is not a JDT method, null included.
		if (!(model.getModelElement() instanceof IMethod)) {
			return;
		}
		GraphicalEditModel owner = model.getParent();
		// Climbs parent by parent, so a method nested in an inner classifier gets its innermost
		// classifier as owner.
		while (owner != null && !(owner instanceof ClassifierEditModel)) {
			owner = owner.getParent();
		}
		// With no classifier above the method no dialog can be made, so the request is dropped.
		if (owner == null) {
			return;
		}
		IModelElementPropertiesDialog dialog = PointsFactory.getClassDiagramPoints().createMethodDialog(
				UMLPlugin.getShell(), (ClassifierEditModel) owner, (IMethod) model.getModelElement(), false);
		// As for attributes, the dialog is bound to the model before getIndex opens it.
		dialog.setEditModel(model);
		dialog.getIndex();
	}
}
