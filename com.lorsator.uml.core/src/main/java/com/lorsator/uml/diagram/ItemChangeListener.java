/*
 * Callback contract on top of NodeData, called with an entry of type T when it is removed and when
 * it is added.
 */
package com.lorsator.uml.diagram;

public interface ItemChangeListener<T> extends NodeData<T> {
	void itemRemoved(T entry);

	void itemAdded(T entry);
}
