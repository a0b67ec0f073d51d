/*
 * Undoable command that detaches every model from a guide, then removes the guide from its ruler;
 * undo re-adds it and restores each saved position.
 */
package com.lorsator.uml.ui.diagrams.board.commands;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public class DeleteGuideCommand extends Command {

   private Guide guide;
   private Map savedPositions;
   private Ruler ruler;
   
   public DeleteGuideCommand(Guide g, Ruler r) {
      super(UMLResources.getString(1079));
      this.guide = g;
      this.ruler = r;
   }
   
   public boolean canUndo(){
      return true;
   }

   public void execute() {
      // The copy is both the loop source, so removeGuide cannot disturb iteration, and the record
      // that undo replays; its values must be Integer.
      savedPositions = new HashMap(guide.getPositions()); 
      Iterator iterator = savedPositions.keySet().iterator();
      while (iterator.hasNext()){
         guide.removeGuide((GraphicalEditModel)iterator.next());
      }
      ruler.removeGuide(guide);
   }

   public void undo() {
      // Runs only after execute, which fills savedPositions; the guide goes back on the ruler
      // before the models are reattached.
      ruler.addGuide(guide);
      Iterator iterator = savedPositions.keySet().iterator();
      while (iterator.hasNext()){
         GraphicalEditModel model = ((GraphicalEditModel)iterator.next());
         guide.setGuidePosition(model, ((Integer) savedPositions.get(model)).intValue());
      }         
   }
   
}
