/*
 * Positions a qualifier box against the figure the connection ends on, chosen by the location code
 * RectangleHelper gives for the point. The box's corner is computed in the figure's bounds,
 * translated into parent container coordinates, and stored on the edit model together with a side
 * code. The caller's point is moved in place by the box size and returned as the same object.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class QualifierAttributeLocator implements
		ConnectorLocator {
	
	private QualifierAttributeEditModel editModel;
	
	public QualifierAttributeLocator(QualifierAttributeEditModel editModel) {
		this.editModel = editModel;
	}
	
	// Places the qualifier box on the side of the figure where the point lies,
	// kept inside the figure's bounds, and moves the point past the box.
	public Point locate(Point point,
			IFigure connection, int space)
	{
		Rectangle bounds = connection.getBounds().getCopy();
		int location = RectangleHelper.getPointLocation(bounds, point);
		Dimension size = editModel.getPreferredSize();
		Point maxPoint = bounds.getBottomRight();
		Point minPoint = bounds.getTopLeft();
		PrecisionPoint p;
		int x = 0, y = 0, position = 0;
		// space is raised by one before any offset is computed.
		space++;
		// Each branch serves two location codes. Any other code leaves x, y and position at 0, so
		// the box goes to the translated origin, position 0 is stored, and the point is returned
		// unchanged.
		switch (location) {
		case 1:
		case 9:
			// Example: height 10 and space 2 (now 3) move point.y up by 6. With point.x 50 and
			// width 20, x becomes 40, then it is clamped so the box stays between minPoint.x and
			// maxPoint.x minus 20.
			point.y -= size.height - space - 1;
			x = point.x - size.width / 2;
			y = point.y;
			position = 1;
			if (x < minPoint.x)
				x = minPoint.x;
			if (x > maxPoint.x - size.width)
				x = maxPoint.x - size.width;
			break;
		case 4:
		case 20:
			point.y += size.height - space;
			x = point.x - size.width / 2;
			// Here y is taken from the bottom edge, not from the point.
			y = maxPoint.y - (space);
			position = 4;
			if (x < minPoint.x)
				x = minPoint.x;
			if (x > maxPoint.x - size.width)
				x = maxPoint.x - size.width;
			break;
		case 8:
		case 12:
			point.x -= size.width - space - 1;
			x = point.x;
			y = point.y - size.height / 2;
			position = 8;
			if (y < minPoint.y)
				y = minPoint.y;
			if (y > maxPoint.y - size.height)
				y = maxPoint.y - size.height;
			break;
		case 16:
		case 17:
			point.x += size.width - space;
			// x is taken from the right edge, like y in the bottom case.
			x = maxPoint.x - (space);
			y = point.y - size.height / 2;
			position = 16;
			if (y < minPoint.y)
				y = minPoint.y;
			if (y > maxPoint.y - size.height)
				y = maxPoint.y - size.height;
			break;
		}
		p = new PrecisionPoint(x, y);
		TranslationUtils.translateToParentContainers(connection, p);

		// The stored position is the first code of the branch that matched.
		editModel.setPosition(position);
		editModel.setLocation(p);

		return point;
	}

}
