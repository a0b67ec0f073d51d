/*
 * Undoable command that adds a guide at a given offset to a ruler and removes it again on undo.
 */
package com.lorsator.uml.ui.diagrams.board.commands;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.board.BoardFactory;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.gef.commands.Command;

public class CreateGuideCommand extends Command {

   private Guide guide;
   private Ruler ruler;
   private int index;

   public CreateGuideCommand(Ruler r, int i) {
      super(UMLResources.getString(1078));
      this.ruler = r;
      this.index = i;
   }

   public boolean canUndo() {
      return true;
   }

   public void execute() {
      // Created once and reused, since GEF's default redo calls execute again; the same guide
      // object returns to the ruler.
      if (guide == null)
         guide = BoardFactory.INSTANCE.createGuide();
      guide.setSpacing(index);
      ruler.addGuide(guide);
   }

   public void undo() {
      ruler.removeGuide(guide);
   }

}
