package com.lorsator.uml.diagram;

/**
 * Decides which items of a tree walk are taken.
 */
public interface ItemFilter {

	/**
	 * @return true when the item is taken
	 */
	public boolean accept(Object item);
}
