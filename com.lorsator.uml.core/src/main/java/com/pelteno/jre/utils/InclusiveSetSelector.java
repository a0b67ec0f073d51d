package com.pelteno.jre.utils;

import com.pelteno.jre.ISelector;

import java.util.Set;

/**
 * A selector for the set of objects included in the filter
 */
public class InclusiveSetSelector implements ISelector{

	
	/**
	 * The filtered set of objects
	 */
	public Set filter;

	/**
	 * @return true if no filter is set or the element is in the filter
	 */
	public boolean isSelected(Object element)
	{
		// With no filter every element is selected; an empty filter selects none.
		if (filter != null)
		{
			if (!filter.contains(element))
				return false;
		}
		return true;
	}

	/**
	 * @return Returns the filter.
	 */
	public Set getFilter() {
		return filter;
	}

	/**
	 * @param filter the filter to set.
	 */
	public void setFilter(Set filter) {
		// The set is held by reference, so later changes to it change what is selected.
		this.filter = filter;
	}
}
