package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Editpart for a CollaborationActor
 */
public class CollaborationActorEditPart2 extends ComponentEditPart {

	/**
	 * Fires a model change on the actor model.
	 */
	@Override
	public void onOpenRequest() {
		CollaborationActorEditModel actorEditModel = (CollaborationActorEditModel) getModel();
		// An open request does nothing else than fire a model change on the actor model.
		actorEditModel.fireModelChanged();
	}

	/**
	 * Adds a DirectEditPolicy to handle editing in place
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// add an implementation for edit policy "DirectEditPolicy"
		installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(SetCollaborationItemCommand.INSTANCE));
	}

	/**
	 * Creates the figure for this actor.
	 * @return the Figure that represents this part
	 */
	@Override
	public IFigure createFigure() {
		CollaborationActorEditModel actorEditModel = (CollaborationActorEditModel) getModel();
		return UMLPreferences.getStyleFactory().createCollaborationActorFigure(actorEditModel);
	}

	/**
	 * EditPart override. Update the visuals of the figure
	 */
	@Override
	public void refreshVisuals() {
		// The base visuals are refreshed before the style factory updates the figure.
		super.refreshVisuals();
		// The style factory must have created a HeaderFigure for this model, or the cast throws.
		HeaderFigure theFig = (HeaderFigure) getFigure();
		CollaborationActorEditModel actorEditModel = (CollaborationActorEditModel) getModel();
		UMLPreferences.getStyleFactory().applyCollaborationActorStyle(theFig, actorEditModel);
	}
}
