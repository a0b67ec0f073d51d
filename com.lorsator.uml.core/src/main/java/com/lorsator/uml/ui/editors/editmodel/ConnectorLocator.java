package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * Interface for classes that compute a location for a point of a figure
 */

public interface ConnectorLocator {

	/**
	 * Locator that returns the given point unchanged
	 */
	ConnectorLocator IDENTITY = new ConnectorLocator() {

		// Returns the same Point instance and ignores the figure and index, so a caller that
		// mutates the result also changes its input.
		public Point locate(Point p, IFigure connection, int index) {
			return p;
		}
	};

	/**
	 * Locate the specified point
	 *
	 * @param p          the point to locate
	 * @param connection the figure
	 * @param index      an index passed by the caller
	 * @return the located point
	 */
	Point locate(Point p, IFigure connection, int index);
}
