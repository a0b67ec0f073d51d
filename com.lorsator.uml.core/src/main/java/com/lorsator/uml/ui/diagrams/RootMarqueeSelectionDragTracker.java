/*
 * Marquee selection tool usable as a drag tracker, whose finish handling does nothing.
 */
package com.lorsator.uml.ui.diagrams;

import org.eclipse.gef.DragTracker;

public class RootMarqueeSelectionDragTracker extends RootMarqueeSelectionTool
        implements DragTracker {

    @Override
    public void handleFinished() {
        return;
    }
}
