/*
 * Places the two ends of a wire along one edge of the source model's client area. The constructor
 * orders the ends by their widest child and keeps the larger width as clearance, which totalSpan
 * sums over neighbouring layouts. routeTo or setPoints fill startPoint and endPoint, and
 * applyRoute then moves the end models to them, so one of those two must run first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.pelteno.diagrams.AnchorType;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Wire layout.
 */
public class WireLayout {

	/** Wire. */
    private WireEditModel wire;

    /** Start end model. */
	private WireEndEditModel startModel;

	/** End end model. */
	private WireEndEditModel endModel;

	/** Clearance. */
	private int clearance;

	/** Start point. */
	private Point startPoint;

	/** End point. */
	private Point endPoint;

	/** Margin. */
    public static int margin = 20;

	/**
	 * Constructor
	 * @param wire wire
	 */
	public WireLayout(WireEditModel wire) {

		this.wire = wire;
		WireEndEditModel end1 = wire.getSourceEnd();
		WireEndEditModel end2 = wire.getTargetEnd();

		// The end with the narrower widest child becomes the start, and clearance is the wider
		// width; on a tie, e.g. both 30, end2 starts, end1 ends and clearance is 30.
		int width1 = maxWidthOf(end1);
		int width2 = maxWidthOf(end2);

		if (width1 < width2) {
			this.startModel = end1;
			this.endModel = end2;
			clearance = width2;
		} else {
			this.endModel = end1;
			this.startModel = end2;
			clearance = width1;
		}

		// Both ends are fixed at the edge, whichever of them became start or end.
		end1.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
		end2.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
	}

	/**
	 * Stores the points without moving the ends; applyRoute must be called to apply them.
	 */
	public void setPoints(int x1, int y1, int x2, int y2) {

		startPoint = new Point(x1, y1);
		endPoint = new Point(x2, y2);
	}

	/**
	 * Get total span.
	 * @param layouts layouts
	 * @param offset offset
	 * @return total span
	 */
	public static int totalSpan(
		 WireLayout[] layouts,
		 int offset) {

		// Needs at least one layout. The first two clearances, each plus offset, are compared with
		// the last one or two, and the larger sum gets one more offset; for clearances 10, 20, 30,
		// 40 and offset 5: 15+25=40, 45+35=80, result 85. A single layout of 10 gives 20, and with
		// three layouts only the last enters the second sum.
		int size = layouts[0].getClearance() + offset;

		if (layouts.length > 1) {
			size += layouts[1].getClearance() + offset;
		}
		if (layouts.length > 2) {
			int size2 = layouts[layouts.length - 1].getClearance() + offset;
			if (layouts.length > 3) {
				size2 += layouts[layouts.length - 2].getClearance() + offset;
			}
			if (size < size2) {
				size = size2;
			}
		}
		size += offset;
		return size;
	}

	/**
	 * Set clearance.
	 * @param clearance clearance
	 */
	public void setClearance(int clearance) {

		this.clearance = clearance;
	}

	/**
	 * Get clearance.
	 * @return clearance
	 */
	public int getClearance() {

		return clearance;
	}

	/**
	 * Calculate points where the end item should be routed.
	 * @param where where
	 */
	public void routeTo(
			Point where) {

		// boxWidth is twice the static margin, read on each call, so 40 with the default of 20.
		int startX = 0;
		int startY = 0;
		int endX = 0;
		int endY = 0;
		int boxWidth = 2 * margin;

		GraphicalEditModel source = wire.getSource();
        Rectangle client = source.getClientArea();

		Point defautPoint = where.getCopy();

		Point topLeft = client.getTopLeft();
		Point bottomRight = client.getBottomRight();

		// The target point is clamped into the client area so that it lies on or inside its
		// border.
		if (defautPoint.x < topLeft.x){
			defautPoint.x = topLeft.x;
		}
		if (defautPoint.y < topLeft.y){
            defautPoint.y = topLeft.y;
        }
		if (defautPoint.x > bottomRight.x){
            defautPoint.x = bottomRight.x;
        }
		if (defautPoint.y > bottomRight.y){
            defautPoint.y = bottomRight.y;
        }

		// An x strictly between the side edges selects a segment on the top or bottom edge, and a
		// point strictly inside leaves all four values at 0; an x on a side edge, corners
		// included, selects a vertical segment.
		if ((defautPoint.x != topLeft.x) && (defautPoint.x != bottomRight.x)) {
			if ((defautPoint.y == topLeft.y) || (defautPoint.y == bottomRight.y)) {
				if (defautPoint.y == topLeft.y) {
					startY = 0;
					endY = 0;
				} else {
					startY = client.height;
					endY = client.height;
				}
				// The segment starts at x relative to the left edge and is moved left when fewer
				// than boxWidth units remain; e.g. area at x 100, width 200, point x 150: 150
				// units remain, so it runs from 50 to 90.
				if (bottomRight.x - defautPoint.x < boxWidth) {
					startX = client.width - boxWidth - 2;
					endX = startX + boxWidth;
				} else {
					startX = defautPoint.x - topLeft.x;
					endX = startX + boxWidth;
				}
			}
		} else {
            if (defautPoint.x == topLeft.x) {
                startX = 0;
                endX = 0;
            } else {
                startX = client.width;
                endX = client.width;
            }
            // Near the top the segment runs down from 2; near the bottom it runs up from height
            // minus 2 by boxWidth; otherwise it runs down from the point's y relative to the top.
            if (defautPoint.y - topLeft.y < boxWidth) {
                startY = 2;
                endY = startY + boxWidth;
            } else if (bottomRight.y - defautPoint.y < boxWidth) {
                startY = client.height - 2;
                endY = startY - boxWidth;
            } else {
                startY = defautPoint.y - topLeft.y;
                endY = startY + boxWidth;
            }
		}

		// Both points are relative to the client area's top-left corner.
		startPoint = new Point(startX, startY);
        endPoint = new Point(endX , endY );
        //the two points are the new start and end points for the wire
        applyRoute();
	}

	/**
	 * Apply route.
	 */
	public void applyRoute() {

		// The start model gets startPoint and the end model endPoint, following the order chosen
		// in the constructor.
		startModel.setLocation(startPoint);
		endModel.setLocation(endPoint);
		startModel.resetSelection();
		endModel.resetSelection();
	}

	/**
	 * @param wireEnd wireEnd
	 * @return max width
	 */
	private int maxWidthOf(WireEndEditModel wireEnd) {

		// An end with no children has a width of 0.
		int max = 0;
		Iterator iterator = wireEnd.getChildren().iterator();
		while (iterator.hasNext()) {
			GraphicalEditModel model
				= (GraphicalEditModel)iterator.next();
			Dimension dimension = model.getPreferredSize();
			if (dimension.width > max) {
				max = dimension.width;
			}
		}
		return max;
	}
}
