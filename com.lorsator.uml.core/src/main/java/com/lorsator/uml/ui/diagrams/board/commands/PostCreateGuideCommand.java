/*
 * Guide-change command that adds itself to an owning diagram command on construction and asks the
 * owner for its edit model at each call.
 */
package com.lorsator.uml.ui.diagrams.board.commands;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class PostCreateGuideCommand extends AbstractChangeGuideCommand {

   public AbstractDiagramCommand owner;
   
   public PostCreateGuideCommand(AbstractDiagramCommand owner, boolean h) {      
      super(h);
      this.owner = owner;
      owner.addCommand(this);
   }


   @Override
   public GraphicalEditModel getModel() {
      return owner.getEditModel();
   }
}
