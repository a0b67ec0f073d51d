/*
 * Callback for being told to show or hide the figure of a given WireEditPart.
 */
package com.lorsator.uml.diagram;

public interface FigureVisibilityListener {
	public void setFigureVisible(WireEditPart figure, boolean visibility);
}
