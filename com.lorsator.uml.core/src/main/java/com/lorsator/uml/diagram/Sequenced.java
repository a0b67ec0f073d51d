package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of an item that has a place in a sequence, such as an enumeration literal.
 */
public interface Sequenced extends IDelegateModel {

	/**
	 * The item's number in its sequence.
	 */
	public int getSequence();
}
