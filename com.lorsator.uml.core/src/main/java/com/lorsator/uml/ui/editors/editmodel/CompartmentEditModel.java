package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.ChainedComparator;

/**
 * Interface for compartment edit wrapper
 */

public interface CompartmentEditModel extends GraphicalEditModel {

	/**
	 * Sets the comparator that orders the compartment's children.
	 */
	void setComparator(ChainedComparator comparator);
}
