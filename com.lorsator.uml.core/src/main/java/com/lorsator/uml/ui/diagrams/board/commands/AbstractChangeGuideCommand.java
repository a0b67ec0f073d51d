/*
 * Undoable command that swaps which guide a diagram model is attached to on one axis. setGuide
 * must run before execute, which saves the model's current guide and position so undo can restore
 * them; subclasses supply the model.
 */
package com.lorsator.uml.ui.diagrams.board.commands;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;

import org.eclipse.gef.commands.Command;

public abstract class AbstractChangeGuideCommand extends Command {

   private boolean horizontal;

   private Guide requestedGuide;
   private int requestedPosition;

   private Guide currentGuide;
   private int currentPosition;

   public AbstractChangeGuideCommand(boolean h) {
      super(UMLResources.getString(1081));
      this.horizontal = h;
   }

   public void setGuide(Guide g, int pos) {
      requestedGuide = g;
      requestedPosition = pos;

   }

   public void execute() {
      GraphicalEditModel editModel = getModel();
      // true reads getGuide and false reads getSnapGuide; with no current guide, undo only
      // detaches the model from the requested one.
      currentGuide = horizontal ? editModel.getGuide() : editModel.getSnapGuide();
      if (currentGuide != null)
         currentPosition = currentGuide.getGuidePosition(editModel);
      redo();
   }

   public void redo() {
      switchGuide(currentGuide, requestedGuide, requestedPosition);
   }

   public abstract GraphicalEditModel getModel();

   /**
    * Skips removal when both guides match, so only the position is rewritten; a null next leaves
    * the model detached.
    */
   public void switchGuide(Guide old, Guide next, int pos) {
      if (old != null && old != next)
         old.removeGuide(getModel());
      if (next != null)
         next.setGuidePosition(getModel(), pos);
   }

   public void undo() {
      switchGuide(requestedGuide, currentGuide, currentPosition);
   }

}
