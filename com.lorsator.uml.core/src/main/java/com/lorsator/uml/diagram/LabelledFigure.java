package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Interface for figures that carry a label.
 */
public interface LabelledFigure extends IFigure {

	/**
	 * Returns the outline bounds of the figure.
	 */
	Rectangle getOutlineBounds();
	
	/**
	 * Get the label text used
	 * @return String
	 */
	String getLabelText();
	
}
