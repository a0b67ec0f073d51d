/*
 * Supplies the command for a collaboration diagram target edit part by handing it to a new
 * SequenceCommandFactory on each call.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.ICollaborationDiagramPoints;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public class CollaborationCommandProvider implements ICollaborationDiagramPoints {

  public Command createCommand(GraphicalEditPart targetEditPart)
  {
    return new SequenceCommandFactory().createCollaborationCommand(targetEditPart);
  }
}
