package com.lorsator.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

/**
 * A handle drawn as a vertical line with a filled upward-pointing triangle.
 * It has no drag tracker.
 */
public class ResizeHandle
		extends AbstractHandle
{

	/**
	 * Creates a new handle for the given owner and position.
	 *
	 * @param owner the owning part
	 * @param sidePosition the side the handle is associated with
	 */
	public ResizeHandle(GraphicalEditPart owner, int sidePosition)
	{
		// The 16x25 size is set before the locator, which positions the handle on the owner's
		// given side.
		super();
		setDefaultSize();
		setOwner(owner);
		setLocator(new OwnerSideLocator(owner.getFigure(), sidePosition));
	}

	public boolean containsPoint(int x, int y)
	{
		// Hit testing uses the full rectangle, not just the drawn triangle.
		return getBounds().contains(x, y);
	}

	/**
	 * Draws a vertical line and a filled triangle pointing to the top.
	 *
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	public void paintFigure(Graphics g)
	{
		// Works on a copy so the figure's bounds are not changed. The triangle's apex is at the
		// top centre and its base is 5 px above the bottom corners.
		Rectangle r = getBounds().getCopy();
		r.shrink(1, 1);
		PointList pl = new PointList();

		Point top = r.getTop();
		pl.addPoint(top);
		pl.addPoint(r.getBottomLeft().getTranslated(0,-5));
		pl.addPoint(r.getBottomRight().getTranslated(0,-5));
		try
		{
			Point btm = r.getBottom();
			g.drawLine(top.x, top.y, btm.x, btm.y);
			g.setBackgroundColor(ColorConstants.black);
			g.fillPolygon(pl);
			g.setForegroundColor(ColorConstants.black);
			g.drawPolygon(pl);
		} finally
		{
			r.expand(1, 1);
		}
	}

	/**
	 * @see AbstractHandle#createDragTracker()
	 */
	public DragTracker createDragTracker()
	{
		// With no tracker, dragging the handle starts no operation.
		return null;
	}

	public void setDefaultSize()
	{
		setPreferredSize(new Dimension(16, 25));
	}

}
