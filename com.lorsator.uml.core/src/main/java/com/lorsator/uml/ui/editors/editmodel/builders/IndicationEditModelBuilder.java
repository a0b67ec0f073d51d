/*
 * Builds locked indication edit models, and limits which pairs of elements an indication wire may
 * join.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

public class IndicationEditModelBuilder extends AssociationClassLinkEditModelBuilder
{

   @Override
   public boolean canConnect(GraphicalEditModel p_source, GraphicalEditModel p_target)
   {
      // The inherited link check runs first, and a rejection there ends the test before the note
      // types are looked at.
      if (!super.canConnect(p_source, p_target))
      {
         return false;
      }
      
      // c1 and c2 are true when their end is a notepad, a comment or a constraint.
      boolean c1 = (p_source instanceof NotepadEditModel) ||
                   (p_source instanceof CommentEditModel) ||
                   (p_source instanceof ConstraintEditModel);
      boolean c2 = (p_target instanceof NotepadEditModel) ||
                   (p_target instanceof CommentEditModel) ||
                   (p_target instanceof ConstraintEditModel);

      // XOR allows the link only when exactly one end is such a note. For example, comment to
      // class gives true, while comment to constraint, or class to class, gives false.
      return (c1 ^ c2);
   }
   
  @Override
  public GraphicalEditModel createModel(GraphicalEditModel source) {

     IndicationEditModel indicationModel = EditmodelFactory.INSTANCE.createIndication();

     indicationModel.setLocked(true);

     return indicationModel;
   }
}
