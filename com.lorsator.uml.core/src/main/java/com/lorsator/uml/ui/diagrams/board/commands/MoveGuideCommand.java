/*
 * Undoable command that shifts a guide by an offset and moves every model attached to it by the
 * same amount; undo subtracts the offset.
 */
package com.lorsator.uml.ui.diagrams.board.commands;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class MoveGuideCommand extends Command {

   private Guide guide;
   private int offset;
   

   public MoveGuideCommand(Guide g, int offset) {
      super(UMLResources.getString(1080));
      this.guide = g;
      this.offset = offset;
   }

   public void execute() {
      guide.setSpacing(guide.getSpacing() + offset);
      for (Iterator it = guide.getGuideSet().iterator(); it.hasNext();) {
         GraphicalEditModel model = (GraphicalEditModel) it.next();
         // Works on a copy so the model's own point is not altered before setLocation. With offset
         // 5, an unlocked guide moves a center at (40, 60) to (45, 60); a locked one gives (40,
         // 65).
         Point p = model.getCenter2().getCopy();
         if (guide.isLocked())
            p.y = p.y + offset;
         else
            p.x = p.x + offset;
         model.setLocation(p);
      }
   }

   public void undo() {
      // Mirrors execute with the sign reversed.
      guide.setSpacing(guide.getSpacing() - offset);
      for (Iterator it = guide.getGuideSet().iterator(); it.hasNext();) {
         GraphicalEditModel model = (GraphicalEditModel) it.next();
         Point p = model.getCenter2().getCopy();
         if (guide.isLocked())
            p.y = p.y - offset;
         else
            p.x = p.x - offset;
         model.setLocation(p);
      }
   }

}
