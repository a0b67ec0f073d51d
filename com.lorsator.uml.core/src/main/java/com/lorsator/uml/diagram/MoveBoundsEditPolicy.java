/*
 * Turns a change-bounds request into one compound command that moves each resettable label edit
 * part in the request by the request's move delta.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorCompoundCommand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class MoveBoundsEditPolicy extends AbstractEditPolicy {
@Override
public Command getCommand(Request request) {
    if (request instanceof ChangeBoundsRequest) {
        ChangeBoundsRequest req = (ChangeBoundsRequest)request;
        List children = req.getEditParts();
        // A null list of edit parts gives no command. An empty list, or one with no labels, gives
        // an empty compound command.
        if (children == null)
            return null;
        LorsatorCompoundCommand compound = new LorsatorCompoundCommand();
        Point delta = req.getMoveDelta();
        for (Iterator iter = children.iterator(); iter.hasNext();) {
            Object child = iter.next();
            // Edit parts that are not resettable labels are skipped.
            if (child instanceof ResettableLabelEditPart) {
                ResettableLabelEditPart part = (ResettableLabelEditPart)child;
                compound.add(createMoveCommand(part, delta));
            }
        }
        return compound;
    }
    return null;
}
/**
 * The loop above calls this once per label. A subclass can return a different move command here.
 */
public Command createMoveCommand(ResettableLabelEditPart part, Point delta) {
    return new ConnectionLabelMoveCommand(part, delta);
}
}
