/*
 * Mutable int holder that lets a recursive walk keep one running count across calls.
 */
package com.lorsator.uml.diagram;

/**
 * A mutable count that recursive walks share and add to.
 */
public class Counter {

	public int count;

	public Counter(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
