/*
 * Interface for objects that can be told to refresh through one no-argument method.
 */
package com.lorsator.uml.annotations.mapping;

public interface Refreshable {
	void refresh();
}
