/*
 * Turns layout requests on a container edit part into model commands. A create request becomes a
 * CreateElementCommand2 on the host model, and moving or resizing a child becomes a ResizeCommand.
 * Adding a child from another container becomes an AddToPackageCommand aimed at the host model.
 * Deleting dependants produces no command.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorXYLayoutEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * 
 * Layout policy for controlling the children of a graphical edit model
 *
 */
public class SubpartLayoutEditPolicy extends LorsatorXYLayoutEditPolicy
{
    @Override
    public Command getCreateCommand(CreateRequest request)
    {
        CreateElementCommand2 cmd = new CreateElementCommand2(request,
                (GraphicalEditModel)getHost().getModel());
        // The constraint is cast to Rectangle, so the inherited policy must produce rectangle
        // constraints for create requests.
        cmd.setBounds((Rectangle) getConstraintFor(request));
        cmd.setLabel(UMLResources.getString(247));
        return cmd;
    }

    @Override
    public Command getDeleteDependantCommand(Request request)
    {
        return null;
    }

    @Override
    public Command createChangeConstraintCommand(final EditPart child, final Object constraint)
    {
        ResizeCommand cmd = new ResizeCommand();
        cmd.initialize((GraphicalEditPart) child);
        // The rectangle constraint becomes the child's new bounds, whether the request moved the
        // child, resized it, or both.
        cmd.setBounds((Rectangle) constraint);
        return cmd;
    }
    
    @Override
    public Command createAddCommandFor(EditPart child, Object constraint)
    {
        Rectangle bounds = (Rectangle)constraint;
        
        AddToPackageCommand cmd = new AddToPackageCommand();
        cmd.setTargetParent((GraphicalEditModel)getHost().getModel());
        cmd.setLabel(UMLResources.getString(246));
        // The debug label is fixed text, separate from the localized label that users see.
        cmd.setDebugLabel("UML XYEP add subpart");
        cmd.setBounds(bounds);
        cmd.setModelFromPart((GraphicalEditPart)child);
        return cmd;
    }
}
