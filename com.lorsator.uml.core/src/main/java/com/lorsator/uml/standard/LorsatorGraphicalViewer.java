/*
 * Exposes the viewport of the viewer's canvas to scrolling viewer subclasses.
 */
package com.lorsator.uml.standard;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

/**
 * 
 * 
 * @see GraphicalViewer
 */
public abstract class LorsatorGraphicalViewer extends ScrollingGraphicalViewer {
    /**
     * Assumes the viewer's control is a FigureCanvas; any other control fails the cast.
     */
    public Viewport getViewport() {
        return ((FigureCanvas) getControl()).getViewport();
    }
}
