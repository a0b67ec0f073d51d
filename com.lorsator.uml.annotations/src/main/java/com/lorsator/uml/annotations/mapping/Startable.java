/*
 * Declares a single start method for objects that can be started.
 */
package com.lorsator.uml.annotations.mapping;

public interface Startable {
	public void start();
}
