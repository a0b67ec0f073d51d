package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Activity;

/*
 * Interface for a decision edit model
 */

public interface DecisionEditModel extends PointEditModel {

	/**
	 * The branch index is computed against the given Activity.
	 */
	int getBranchIndex(Activity pkg);
}
