/*
 * Groups a collection of elements under a group object, or ungroups it.
 */
package com.yang.bridges;

import java.util.Collection;

public interface IGroupBridge extends IGraphicalBridge {

	public void groupAll(Object group, Collection objs);
	public void ungroupAll(Object group);
}
