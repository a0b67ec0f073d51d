/*
 * Resizable edit policy that declines alignment for a host without a parent and recolors the
 * host's connections whenever its selection is hidden or shown.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.AlignmentRequest;

/**
 * @see ResizableEditPolicy
 */
public class LorsatorResizableEditPolicy extends ResizableEditPolicy {

    public ConnectionColorDecorator connectionColorDecorator = new ConnectionColorDecorator();

    /**
     * @see ResizableEditPolicy#getAlignCommand(AlignmentRequest)
     */
    @Override
    public Command getAlignCommand(AlignmentRequest request) {
        // A host with no parent gets a null command, so alignment is not offered for it.
        if (getHost().getParent() == null) {
            return null;
        }
        return super.getAlignCommand(request);
    }

    /**
     * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#hideSelection()
     */
    @Override
    public void hideSelection() {
        super.hideSelection();
        // Runs after the superclass has removed the handles; the cast assumes the host is a
        // GraphicalEditPart.
        connectionColorDecorator.colorEditPartConnections((GraphicalEditPart) getHost());

    }

    /**
     * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#showSelection()
     */
    @Override
    public void showSelection() {
        super.showSelection();
        // Showing selection uses the wire coloring, not the connection coloring used on hide.
        connectionColorDecorator.colorWireConnections((GraphicalEditPart) getHost());
    }

}
