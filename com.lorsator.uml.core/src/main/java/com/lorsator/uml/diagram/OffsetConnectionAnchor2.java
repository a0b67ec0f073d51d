/*
 * Anchors connections on the owner figure's edge at a vertical offset below its top. The side is
 * chosen from the reference point, and the result is in absolute coordinates.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class OffsetConnectionAnchor2 extends LorsatorAbstractConnectionAnchor {
	/**
	 * Distance below the owner's top edge, in the owner's own coordinates.
	 */
	public int offset;

	public OffsetConnectionAnchor2(IFigure owner) {
		super(owner);
	}

	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point loc = r.getLocation();
		Rectangle rbis = r.getCopy();
		loc.y += offset;
		if (reference != null) {
			Point tmp = loc.getCopy();
			getOwner().translateToAbsolute(tmp);
			int midWidth = rbis.width / 2;
			// For offsets under 65, the anchor goes on the right edge when the reference lies
			// right of the owner's left edge, and otherwise stays on the left edge. From 65 upward
			// it is centred horizontally. Example: width 100, offset 20 and a reference to the
			// right give x + 100.
			if (offset < 65)
				loc.x += reference.x > tmp.x ? rbis.width : 0;
			else
				loc.x += midWidth;
		}
		loc = getConnectorLocation(loc);
		PrecisionPoint p = new PrecisionPoint(loc);
		getOwner().translateToAbsolute(p);
		return p;
	}

	@Override
	public Point getReferencePoint() {
		// With no reference, x stays at the owner's left edge before getConnectorLocation adjusts
		// it.
		return getLocation(null);
	}

}
