/*
 * Draws one member compartment whose minimum size is its preferred size, so it never shrinks below
 * what its rows need.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * A member compartment of a classifier figure, holding one row per attribute or operation. The
 * classifier figure hides its member figures while it is collapsed, and the type layout places
 * one divider above each of them.
 */
public class MemberFigure extends Figure {

	/**
	 * The compartment takes the size its rows need; with no layout manager it keeps no size.
	 */
	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		if (getLayoutManager() == null)
			return new Dimension(0, 0);
		// Passes the hints through and returns a copy, so a caller may change it without altering
		// the Dimension the layout manager returned.
		return getLayoutManager().getPreferredSize(this, wHint, hHint).getCopy();
	}
}
