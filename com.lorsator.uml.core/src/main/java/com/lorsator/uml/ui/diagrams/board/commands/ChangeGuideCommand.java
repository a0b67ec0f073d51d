/*
 * Guide-change command bound to a model fixed at construction; getModel returns that same instance
 * for execute, redo and undo.
 */
package com.lorsator.uml.ui.diagrams.board.commands;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ChangeGuideCommand extends AbstractChangeGuideCommand {
   private GraphicalEditModel model;

   public ChangeGuideCommand(GraphicalEditModel gem, boolean h) {
      super(h);
      this.model = gem;
   }

   @Override
   public GraphicalEditModel getModel() {
      return model;
   }
}
