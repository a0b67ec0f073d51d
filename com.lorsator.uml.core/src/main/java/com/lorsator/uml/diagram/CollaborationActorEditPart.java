/*
 * Edit part that shows a collaboration actor: the style factory from UMLPreferences builds its
 * figure from the model and restyles that figure on every refresh. An open request only makes the
 * model fire its change event.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.draw2d.IFigure;

public class CollaborationActorEditPart extends ComponentEditPart {

	@Override
	public void onOpenRequest() {
		((CollaborationActorEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		// The parent's policies are installed first, so the direct-edit role set next replaces or
		// adds a policy that edits through the shared SetCollaborationItemCommand instance.
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(SetCollaborationItemCommand.INSTANCE));
	}

	@Override
	public IFigure createFigure() {
		CollaborationActorEditModel editModel = (CollaborationActorEditModel) getModel();
		
		return UMLPreferences.getStyleFactory().createCollaborationActorFigure(editModel);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The cast needs createFigure's style factory call to have built a HeaderFigure; any other
		// figure type fails here with a ClassCastException.
		HeaderFigure f = (HeaderFigure) getFigure();
		CollaborationActorEditModel m = (CollaborationActorEditModel) getModel();
		UMLPreferences.getStyleFactory().applyCollaborationActorStyle(f, m);
	}

}
