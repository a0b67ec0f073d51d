package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Editpart for a comment
 */
public class CommentEditPart extends ItemEditPart implements SequenceLinkEditPart {

	/**
	 * Fires a model change on the comment model.
	 */
	@Override
	public void onOpenRequest() {
		CommentEditModel atmtEditModel = (CommentEditModel) this.getModel();
		atmtEditModel.fireModelChanged();
	}

	/**
	 * Adds a DirectEditPolicy to edit the comment text in place
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// It is installed after super, so it replaces any policy the superclass put under the same
		// role.
		installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(CommentTextCommand.instance));
	}

	/**
	 * Creates the figure of the comment
	 * @return the Figure that represents this part
	 */
	@Override
	public IFigure createFigure() {
		final CommentEditModel commentEditModel = (CommentEditModel) this.getModel();
		return UMLPreferences.getStyleFactory().createCommentStyle(commentEditModel);
	}

	/**
	 * EditPart override. Update the visuals of the figure
	 */
	@Override
	public void refreshVisuals() {
		// The base visuals are refreshed before the style factory updates the figure.
		super.refreshVisuals();
		final CommentEditModel bulletElementEditModel = (CommentEditModel) this.getModel();
		// The figure created by the style factory must be a NamedElementImpl, or the cast throws.
		UMLPreferences.getStyleFactory().applyCommentStyle((NamedElementImpl) getFigure(), bulletElementEditModel);
	}
}
