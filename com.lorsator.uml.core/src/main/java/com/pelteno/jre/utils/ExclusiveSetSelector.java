package com.pelteno.jre.utils;

import com.pelteno.jre.ISelector;

import java.util.Set;

/**
 * Inverse of InclusiveSetSelector, except that with no filter set this selects nothing instead of
 * everything.
 */
public class ExclusiveSetSelector implements ISelector {
	
	/**
	 * The filtered set of objects
	 */
	public Set filter;

	/**
	 * @return true if a filter is set and the element is not in it
	 */
	public boolean isSelected(Object element)
	{
		if (filter != null && !filter.contains(element))
			return true;
		return false;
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
		this.filter = filter;
	}
}
