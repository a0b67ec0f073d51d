package com.pelteno.jre;

/**
 * A selector is a class to filter requests.
 */
public interface ISelector {
	/**
	 * @param element the element to test
	 * @return true if the object is selected
	 */
	public boolean isSelected(Object element);
}
