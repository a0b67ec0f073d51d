package com.lorsator.uml.standard;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;

/**
 * An implementation of a KeyHandler that supports several actions on a GraphicalViewer.
 */
public class LorsatorGraphicalViewerKeyHandler extends GraphicalViewerKeyHandler {
    /**
     * C-tor.
     * 
     * @param viewer
     *            the graphical viewer to operate on
     */
    public LorsatorGraphicalViewerKeyHandler(GraphicalViewer viewer) {
        // Only hands the viewer to GraphicalViewerKeyHandler; no keys are handled beyond the
        // inherited ones.
        super(viewer);
    }
}
