/*
 * Extends the graphical bridge with grouping a selected collection under an object and ungrouping
 * all of it.
 */
package com.pelteno.bridges;

import java.util.Collection;

public interface IGroupBridge extends IGraphicalBridge
{
	public void groupAll(Object object, Collection selected);
	public void ungroupAll(Object object);
}
