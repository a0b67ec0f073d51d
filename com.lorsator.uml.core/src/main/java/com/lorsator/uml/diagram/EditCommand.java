/*
 * Moves a diagram model between parents as one undoable step. Callers set the model and source
 * parent from a part, then the target parent, and optionally new bounds. execute saves the index,
 * sizes and location before changing anything, so that undo can put the model back where it was.
 * Redo simply runs execute again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Moves a diagram element from its current parent edit model into a new one. Execute takes the
 * model out of its source parent, places it at the requested location and hands it to the target
 * through relocate; addToPackage then lets subclasses mirror the move in the UML model.
 */
public class EditCommand extends LorsatorAbstractCommand {

    /** The model being moved. */
    protected GraphicalEditModel model;

    /** The parent the model is taken from, set together with the model. */
    protected GraphicalEditModel sourceParent;

    /** The parent the model is moved into. */
    protected GraphicalEditModel targetParent;

    /** What targetParent.addChild returned in relocate. */
    protected GraphicalEditModel createdModel;

    /** New location of the model; null keeps the location it has. */
    protected Point location;

    /** New size of the model; null keeps the size it has. */
    protected Dimension size;

    /** Preferred size of the source parent before the move, restored on undo. */
    protected Dimension originalSize;

    /** Preferred size of the model before the move. */
    protected Dimension originalBounds;

    /** Location of the model before the move. */
    protected Point originalLocation;

    /** Index of the model among the children of the source parent. */
    protected int sourceIndex;

    public EditCommand() {
        super();
    }

    public void setTargetParent(GraphicalEditModel targetParent) {
        this.targetParent = targetParent;
    }

    /**
     * Takes the model from the part, and the source parent from the part's parent.
     */
    public void setModelFromPart(GraphicalEditPart part) {
        this.model = (GraphicalEditModel) part.getModel();
        // The source parent is the model of the part's parent edit part, so both models must be
        // GraphicalEditModel or the cast throws.
        this.sourceParent = (GraphicalEditModel) part.getParent().getModel();
    }

    /**
     * Only the location of the bounds is used; the model keeps its size.
     */
    public void setLocationFromBounds(Rectangle bounds) {
        this.location = bounds.getLocation();
    }

    /**
     * Uses both the location and the size of the bounds.
     */
    public void setBounds(Rectangle bounds) {
        this.location = bounds.getLocation();
        this.size = bounds.getSize();
    }

    @Override
    public boolean canExecute() {
        // Rejects a missing model or parent, and also a model dropped into itself.
        return model != null && targetParent != null && sourceParent != null && model != targetParent;
    }

    @Override
    public void execute() {
        sourceIndex = sourceParent.getChildren().indexOf(model);
        // Copies are saved so that later changes to the live objects do not alter what undo
        // restores.
        originalSize = sourceParent.getPreferredSize() == null ? null : sourceParent.getPreferredSize().getCopy();
        originalBounds = model.getPreferredSize() == null ? null : model.getPreferredSize().getCopy();
        originalLocation = model.getLocation2() == null ? null : model.getLocation2().getCopy();

        // The model leaves the source before its bounds change and before the target receives it.
        sourceParent.removeChild(model);
        if (location != null) {
            model.setLocation(location);
        }
        if (size != null) {
            model.setPreferredSize(size);
        }
        relocate();
        // Runs after relocate, so an override already sees the model under its new parent.
        addToPackage();
    }

    /**
     * Puts the model into the target parent.
     */
    public void relocate() {
        createdModel = targetParent.addChild(model);
    }

    /**
     * Mirrors the move in the UML model. A plain diagram move changes no UML element; subclasses
     * that move owned elements override this.
     */
    public void addToPackage() {
    }

    @Override
    public void redo() {
        // The saved state is taken again from the current positions, which after undo are the
        // original ones.
        execute();
    }

    /**
     * Takes the model out of the target, restores the source size, the model's size and location,
     * and puts it back at its original index.
     */
    @Override
    public void undo() {
        // undo calls no hook that matches addToPackage, so a subclass that changes the UML model
        // there must reverse that change itself.
        targetParent.removeChild(model);
        if (originalSize != null) {
            sourceParent.setPreferredSize(originalSize);
            sourceParent.notifySizeChanged();
        }
        // The saved size and location are passed even when they are null.
        model.setPreferredSize(originalBounds);
        model.setLocation(originalLocation);
        // Inserting at the saved index keeps the model's place among its siblings.
        sourceParent.insertChild(model, sourceIndex);
    }
}
