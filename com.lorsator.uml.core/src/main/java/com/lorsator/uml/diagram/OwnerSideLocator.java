/*
 * Places a figure centred horizontally on an owner figure and just above or below it, working in
 * absolute coordinates so that owner and target may sit in different parents.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A locator which set figure bounds according to the owner bounds.
 */
public class OwnerSideLocator implements Locator {

    private IFigure reference;
    /**
     * Only TOP and BOTTOM move the target vertically; any other value leaves its top level with
     * the owner's top.
     */
    private int side = PositionConstants.TOP;

    public OwnerSideLocator(IFigure ownerFigure, int side) {
        this.reference = ownerFigure;
        this.side = side;
    }

    public void relocate(IFigure target) {
        IFigure owner = getReference();
        Rectangle bounds = getReferenceBounds().getCopy();
        Dimension size = target.getPreferredSize().getCopy();
        owner.translateToAbsolute(bounds);
        owner.translateToAbsolute(size);

        // Centring uses integer halving: owner x=10, width=100 and target width 40 give 10 +
        // (int)(50 - 41/2) = 10 + 30 = 40. For target height 20 and owner y=50, TOP gives y=30.
        bounds.x = bounds.x + (int)(bounds.width * 0.5 - (size.width+1)/2);
        if(side == PositionConstants.TOP) {
            bounds.y = bounds.y - size.height;
        } else if(side == PositionConstants.BOTTOM) {
            bounds.y = bounds.y + bounds.height;
        }
        bounds.setSize(size);

        // Converts back into the target parent's coordinates, the space setBounds works in.
        target.getParent().translateToRelative(bounds);
        target.setBounds(bounds);
    }

    public Rectangle getReferenceBounds() {
        return getReference().getBounds().getCopy();
    }
    public IFigure getReference() {
        return reference;
    }
}
