/*
 * Draws a fork or join bar as a filled rectangle with an outline covering the figure's bounds. Its
 * preferred size ignores the hints and is the fixed BAR_SIZE; unless setHorizontal(true) is
 * called, width and height are swapped.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class ForkJoinFigure extends AbstractShapeFigure
{
    private static final int DEFAULT_GAP = 3;
    
    private String text;

    public void setText(String text) { this.text = text; }

    public Dimension getPreferredSize(int wHint, int hHint)
    {
        Dimension size = ForkJoinEditModel.BAR_SIZE;
        
        if (!isHorizontal())
        {
            size = size.getTransposed();
        }
        
        return size;
    }

    private boolean horizontal;
    public void setHorizontal(boolean value) { horizontal = value; }
    public boolean isHorizontal() { return horizontal; }
 
    public void fillShape(Graphics graphics) 
    {
        graphics.setFont(getFont());
        
        // The outline is one pixel smaller because a drawn rectangle spans width plus one pixels,
        // which would otherwise put the right and bottom edges outside the bounds.
        Rectangle rect = bounds;
        graphics.fillRectangle(rect.x, rect.y, rect.width, rect.height);        
        graphics.drawRectangle(rect.x, rect.y, rect.width - 1, rect.height - 1);
    }

    /**
     * Left empty because fillShape already draws the border.
     */
    public void outlineShape(Graphics graphics)
    {
    }
}
