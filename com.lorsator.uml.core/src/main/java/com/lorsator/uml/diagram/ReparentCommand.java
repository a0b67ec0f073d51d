/*
 * Binds an EditCommand to a child part and its new parent. The new parent part's model must be a
 * GraphicalEditModel, or the cast throws.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Moves the model of a child part into the model of a new parent part, keeping its location.
 */
public class ReparentCommand extends EditCommand {

    public void setChild(GraphicalEditPart child) {
        setModelFromPart(child);
    }

    public void setNewParent(GraphicalEditPart newParent) {
        setTargetParent((GraphicalEditModel) newParent.getModel());
    }
}
