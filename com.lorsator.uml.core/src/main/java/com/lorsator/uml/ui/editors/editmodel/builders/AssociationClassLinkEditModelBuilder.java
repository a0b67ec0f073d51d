/*
 * Creates and validates links between an association class and its association, or between a
 * note-like element and another node. Connection is allowed only when the parent checks pass and
 * then either a class meets a use-case association, in either direction, or the pair mixes
 * comment-like and other elements. The created model is a locked indication whose status is
 * "association class link".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

public class AssociationClassLinkEditModelBuilder extends WireToolBuilder {

    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
        if (!super.canConnect(source, target)) {
            return false;
        } else {
			// Notepad, comment and constraint models all count as comment-like. For example, a
			// comment linked to a class passes, while two comments or two classes fail.
			boolean sourceIsComment = source instanceof NotepadEditModel || source instanceof CommentEditModel || source instanceof ConstraintEditModel;
			boolean targetIsComment = target instanceof NotepadEditModel || target instanceof CommentEditModel || target instanceof ConstraintEditModel;
			boolean result = false;
			// The class and association pairing is checked first, so it is accepted even when
			// neither end is comment-like.
			if(source instanceof ClassEditModel && target instanceof UseCaseAssociationEditModel) {
				result = true;
			} else if (target instanceof ClassEditModel && source instanceof UseCaseAssociationEditModel) {
				result = true;
			} else {
				// exactly one end must be a comment-like element
				result = sourceIsComment ^ targetIsComment;
			}
			return result;
        }
    }

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		IndicationEditModel model = EditmodelFactory.INSTANCE.createIndication();
		model.setLocked(true);
		model.setStatus("association class link");
		return model;
	}
}
