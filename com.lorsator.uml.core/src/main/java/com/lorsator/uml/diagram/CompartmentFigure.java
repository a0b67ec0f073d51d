/*
 * Contract between a classifier figure and its type layout. The layout reads the figure's
 * children, spacing, collapse state and divider count, stacks the figures, and writes the divider
 * positions back through setDividers. Layout mode and compartment visibility decide how many
 * compartments there are, and so how many dividers.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;

/**
 * A classifier figure made of header figures and member compartments separated by dividers. The
 * type layout stacks the figures and hands the divider positions back through setDividers.
 */
public interface CompartmentFigure extends IFigure {

	/**
	 * Sets how many compartments are shown below the header: 0, 1 or 2.
	 */
	void setLayoutMode(int mode);

	/**
	 * Shows or hides the extra compartment that follows the attributes and operations.
	 */
	void setCompartmentVisible(boolean visible);

	/**
	 * @return the number of dividers to place, one per shown compartment
	 */
	int getDividerCount();

	void setDividers(boolean folded, int[] dividers);

	/**
	 * @return the prefix figures, the header and the compartments, in that order
	 */
	IFigure[] getAllFigures();

	/**
	 * @return the member compartments among the children
	 */
	IFigure[] getMemberFigures();

	boolean isCollapsed();

	boolean isCollapsible();

	boolean isStereotypeVisible();

	void setSpacing(int spacing);

	int getSpacing();

	/**
	 * Sets the text shown as the figure's name label.
	 */
	void setLabelText(String text);
}
