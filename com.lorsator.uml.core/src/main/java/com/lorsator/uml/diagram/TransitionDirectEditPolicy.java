package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.viewers.CellEditor;

public class TransitionDirectEditPolicy extends LorsatorDirectEditPolicy
{

   public void showCurrentEditValue(DirectEditRequest request)
   {}

   /**
    * Returns null, meaning no edit, when there is no host or host model. The host model must be a
    * LabelObjectEditModel whose parent is the TransitionEditModel, and the cell editor value
    * must be a String.
    */
   public Command getDirectEditCommand(DirectEditRequest directeditrequest)
   {
      EditPart ep = getHost();
      if (ep == null)
         return null;

      LabelObjectEditModel lem = (LabelObjectEditModel) ep.getModel();
      if (lem == null)
         return null;

      TransitionEditModel tem = (TransitionEditModel) lem.getParent();
      CellEditor campellEditor = directeditrequest.getCellEditor();
      String str = (String) campellEditor.getValue();

      TransitionLabelCommand command = new TransitionLabelCommand(tem);
      command.setEditModel(lem);
      command.applyName(str);

      return command;
   }

}
