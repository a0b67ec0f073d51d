/*
 * Keeps a set of non-negative int indices in a BitSet; setting an index that is already present
 * leaves the size unchanged.
 */
package com.lorsator.uml.diagram;

import java.util.BitSet;

/**
 * A set of node indices (non-negative ints), as the graph gives for the neighbours or the edges of
 * a node.
 */
public class IndexSet {

	private final BitSet members = new BitSet();

	public void set(int index) {
		// BitSet.set throws IndexOutOfBoundsException for a negative index.
		members.set(index);
	}

	/**
	 * @return the number of indices in the set
	 */
	public int size() {
		return members.cardinality();
	}

	/**
	 * @return true when the set holds at least one index
	 */
	public boolean isActive() {
		return !members.isEmpty();
	}
}
