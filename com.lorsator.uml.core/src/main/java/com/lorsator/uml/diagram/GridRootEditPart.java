/*
 * Scalable GEF root edit part that overrides grid-layer creation so the viewer's grid layer is a
 * BoardGridLayer.
 */
package com.lorsator.uml.diagram;

import org.eclipse.gef.editparts.GridLayer;
import org.eclipse.gef.editparts.ScalableRootEditPart;

public class GridRootEditPart extends ScalableRootEditPart
{

    public GridLayer createGridLayer()
    {
        return new BoardGridLayer();
    }
}
