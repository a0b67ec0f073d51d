/*
 * Holds a static figure helper. The private constructor keeps the class from being instantiated.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class FigureUtils {

    private FigureUtils() {
    }

    public static void applyBounds(IFigure figure, Rectangle bounds) {
        // intentionally does nothing
    }

}
