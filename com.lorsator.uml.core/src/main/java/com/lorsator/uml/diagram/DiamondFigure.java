package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

/**
 * Draws a fixed 30 by 30 diamond. It fills and outlines in one pass, so outlineShape is left
 * empty.
 */
public class DiamondFigure extends AbstractShapeFigure {

	private PointList points = new PointList(4);

	public static final int SIZE = 30;
	
	/**
	 * @return the fixed width and height of the diamond
	 */
	public int getDiamondSize() {
		return SIZE;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lorsator.uml.diagram.AbstractShapeFigure#fillShape(org.eclipse.draw2d.Graphics)
	 */
	public void fillShape(Graphics graphics) {
		graphics.setForegroundColor(ColorManager.diamondForeground);
		graphics.setAntialias(SWT.ON);
		// copy size of the figure
		Rectangle figureBounds = getBounds().getCopy();       
		// adjust rectangle to draw around the diamond shape
		points.removeAllPoints();
		// Moves the origin in one pixel and shrinks the size by one, so bounds (0,0,30,30) become
		// (1,1,29,29).
		figureBounds.translate(1, 1);               
		figureBounds.resize(-1, -1);                
		// With (1,1,29,29) the corners are top (14,1), right (27,15), bottom (14,29) and left
		// (1,15).
		points.addPoint(figureBounds.x + figureBounds.width/2 - 1, figureBounds.y); 
		points.addPoint(figureBounds.right()-3, figureBounds.y + figureBounds.height/2);
		points.addPoint(figureBounds.x + figureBounds.width/2 - 1, figureBounds.bottom() - 1);
		points.addPoint(figureBounds.x, figureBounds.y + figureBounds.height/2);
		// fill and outline inside figure
		graphics.fillPolygon(points);
		graphics.drawPolygon(points);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lorsator.uml.diagram.AbstractShapeFigure#outlineShape(org.eclipse.draw2d.Graphics)
	 */
	public void outlineShape(Graphics graphics) {
		// override with nothing as we are outlining from inside
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		return new Dimension(SIZE, SIZE);
	}
}
