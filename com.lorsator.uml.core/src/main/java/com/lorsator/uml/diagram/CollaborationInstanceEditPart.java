/*
 * Edit part for a collaboration instance on a diagram. It builds on the component edit part, adds
 * the generic instance controller's context menu entries and a direct-edit policy for renaming,
 * and takes its figure and styling from the style factory in the UML preferences. Opening the part
 * only fires a model-changed event on its edit model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class CollaborationInstanceEditPart extends ComponentEditPart {
	@Override
	public void contribute(IMenuManager mgr) {
		super.contribute(mgr);
		IModelController controller = ((SchemaEditModel)getModel()).getDomainFactory().getControllerFactory().getGenericInstanceController();
		controller.initEditPart(this);
		controller.buildContextMenu(mgr);
	}
	
	@Override
	public void onOpenRequest() {
		// A double-click or open request does not start a dialog; it only notifies the model's
		// listeners.
		CollaborationInstanceEditModel instanceModel = (CollaborationInstanceEditModel)getModel();
		instanceModel.fireModelChanged();
	}	
	
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new PrototypeDirectEditPolicy(RenameCollaborationInstanceCommand.INSTANCE));
	} 
	
	@Override
	public IFigure createFigure() {
		CollaborationInstanceEditModel modelElement = (CollaborationInstanceEditModel)getModel();
		return UMLPreferences.getStyleFactory().createCollaborationInstanceFigure(modelElement);
	}
	
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleFactory().applyCollaborationInstanceStyle((NameLabelFigure)getFigure(), (CollaborationInstanceEditModel)getModel());
	}	
}
