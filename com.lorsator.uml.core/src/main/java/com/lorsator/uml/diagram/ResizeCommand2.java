/*
 * Resize command that raises the requested size to the figure's minimum before resizing, and
 * reapplies that on redo.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ResizeCommand2 extends ResizeCommand {

    public ResizeCommand2(GraphicalEditModel part, Point p, Dimension dim) {

        this.model = part;
        newLocation = p;
        newSize = dim;
    }

    public ResizeCommand2() {
    }

    @Override
    public void execute() {
        if (figure != null) {
            Dimension minimumSize = figure.getMinimumSize();
            // union keeps the larger width and height in newSize itself, so a request of 20x50
            // with a minimum of 40x30 becomes 40x50. With no figure the size is used as given.
            newSize.union(minimumSize);
        }
        super.execute();
    }

    @Override
    public void redo() {
        execute();
    }
    
}
