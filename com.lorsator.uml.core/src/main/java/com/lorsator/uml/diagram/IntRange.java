/*
 * Contract for an object that reports an integer minimum and maximum.
 */
package com.lorsator.uml.diagram;

public interface IntRange {
	public int getMinimum();
	public int getMaximum();
}
