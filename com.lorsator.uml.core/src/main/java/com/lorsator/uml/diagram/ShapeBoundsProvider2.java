package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;

/**
 * A figure whose shape is described by a list of points.
 */
public interface ShapeBoundsProvider2 extends IFigure 
{
    /**
     * Returns the points that define the shape of this figure
     * @return <code>PointList</code>
     */
    public PointList getPoints();
} // ShapeBoundsProvider2
