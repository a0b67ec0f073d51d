package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a component generalization edit model
 */

public interface ComponentGeneralizationEditModel extends WireEditModel {

	/**
	 * Read only: substitutability cannot be set through this interface.
	 */
	boolean isSubstitutable();
}
