package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;

/**
 * Figures that paint a shadow band expose its width here.
 */
public interface ShadowFigure2 extends IFigure {

    /**
     * Get shadow band width 
     * 
     * @return int shadow band width
     */
    public int getShadowWidth();

}
