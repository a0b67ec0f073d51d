package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * A figure whose base size can be set programatically.
 */

public interface SizedFigure extends IFigure, ColorableFigure {
	public boolean isResizable();

	public void setBaseSize(Dimension d);

	public Dimension getBaseSize();

	/**
	 * @return The child figures that this figure uses.
	 */
	public IFigure[] getChildFigures();

}
