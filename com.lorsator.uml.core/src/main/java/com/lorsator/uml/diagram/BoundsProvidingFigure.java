package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Draw2D Figure.
 */
public interface BoundsProvidingFigure extends IFigure
{
    /**
     * Gets client bounds
     * @return client bounds
     */
    public Rectangle getClientBounds();
}
