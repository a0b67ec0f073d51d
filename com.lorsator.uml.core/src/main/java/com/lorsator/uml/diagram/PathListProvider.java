/*
 * Extends the named delegate model with adding path strings and reading a column map.
 */
package com.lorsator.uml.diagram;

import java.util.Map;

public interface PathListProvider extends NamedDelegateModel {
	
	public void addPaths(String[] text);

	public Map getColumns();

}
