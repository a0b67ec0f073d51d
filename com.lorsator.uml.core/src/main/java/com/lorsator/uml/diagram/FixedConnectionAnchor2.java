package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A Connection anchor which is a fixed <code>referencePoint</code> relative to
 * its owner Figure.
 */

public class FixedConnectionAnchor2 extends LorsatorAbstractConnectionAnchor
		
{

	private Point referencePoint;
	private boolean flipped;

	/**
	 * Constructs a ConnectionAnchor with the specified owner and a reference
	 * point.
	 * 
	 * @param owner
	 *            The anchor's owner.
	 * @param p
	 *            Reference point.
	 * @param flipped
	 *            Whether the anchor is placed at the bottom centre.
	 */
	public FixedConnectionAnchor2(AbstractTextFigure owner, Point p, final boolean flipped)
	{
		super(owner);
		// Computed once from the owner's bounds at construction, so later resizes do not move the
		// point.
		computeReferencePoint(p, flipped);
	}

	/**
	 * Returns the connector location for the reference point relative to the
	 * owner's bounds, in absolute coordinates.
	 */
	public Point getLocation(Point loc)
	{
		// The point is relative to the owner. It is offset by the owner's location, then converted
		// to absolute coordinates.
		final Point pp = getConnectorLocation(getOwner().getBounds().getLocation().translate(referencePoint));

		PrecisionPoint result = new PrecisionPoint(pp);
		getOwner().translateToAbsolute(result);
		
		return result;
	}

	public Point getReferencePoint()
	{
		return referencePoint;
	}

	private void computeReferencePoint(Point pp, final boolean flipped)
	{
		AbstractTextFigure f = (AbstractTextFigure) getOwner();
		Rectangle b = f.getBounds();
		Point p = new Point();
		final int h2 = b.width / 2;

		// If y is above 65, the anchor goes to the horizontal centre at y, with a floor of 70. If
		// flipped, it goes to the centre at 70. Otherwise it snaps to the nearer side: with a
		// width of 100, (30,20) becomes (0,20) and (60,20) becomes (100,20).
		if (pp.y > 65)
		{
			p.x += h2;
			p.y += (pp.y < 70 ? 70 : pp.y);
		} else if (flipped)
		{
			p.x += h2;
			p.y += 70;
		} else
		{
			p.x += (pp.x < h2 ? 0 : b.width);
			p.y += pp.y;
		}

		referencePoint = p;
	}

}
