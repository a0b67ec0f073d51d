/*
 * Extends Refreshable with a second refresh method, refresh2.
 */
package com.lorsator.uml.annotations.mapping;

public interface Refreshable2 extends Refreshable {
	void refresh2();
}
