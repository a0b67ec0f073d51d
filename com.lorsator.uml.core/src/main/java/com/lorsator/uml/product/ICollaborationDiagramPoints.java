/*
 * Declares one hook that turns a GEF graphical edit part into a Command.
 */
package com.lorsator.uml.product;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public interface ICollaborationDiagramPoints 
{
   public abstract Command createCommand(GraphicalEditPart editPart) ;
}
