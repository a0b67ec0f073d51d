/*
 * Keeps nodes in an ArrayList in which null marks a free slot, and keeps a separate count of
 * occupied slots. put grows the list with nulls up to the wanted index; removeAt nulls a slot but
 * never shrinks the list. Iteration walks firstIndex and nextIndex, or first and next, skipping
 * nulls. next starts from each node's own index field.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;

/**
 * The nodes of a graph, each stored at its index. Removing a node leaves a gap at its index, and
 * add fills the lowest gap first. A node added or put here gets the index it is stored at; removing
 * it leaves its index field as it is, so a node can be moved by adding it again and then removing
 * its old index.
 */
public class SparseNodeList implements Cloneable {

	private ArrayList<LayoutNode2> slots = new ArrayList<LayoutNode2>();

	/**
	 * Counts the non-null slots and is kept in step by put and removeAt; it differs from
	 * slots.size() whenever there are gaps.
	 */
	private int size;

	/**
	 * Stores the node at the lowest free index and returns that index.
	 */
	public int add(LayoutNode2 node) {
		int index = getFirstFreeIndex();
		put(node, index);
		return index;
	}

	/**
	 * Stores the node at the given index, replacing any node stored there.
	 */
	public void put(LayoutNode2 node, int index) {
		// For example, a put at index 5 on an empty list adds six nulls and then fills slot 5,
		// giving size 1, getFirstFreeIndex 0 and getMaxIndex 5.
		while (slots.size() <= index) {
			slots.add(null);
		}
		// size grows only when an empty slot is filled; replacing a node leaves size unchanged,
		// and the replaced node keeps its old index field.
		if (slots.get(index) == null) {
			size++;
		}
		slots.set(index, node);
		node.index = index;
	}

	/**
	 * @return the node at index, or null for a free or out of range index
	 */
	public LayoutNode2 get(int index) {
		if (index < 0 || index >= slots.size()) {
			return null;
		}
		return slots.get(index);
	}

	public void removeAt(int index) {
		if (get(index) != null) {
			slots.set(index, null);
			size--;
		}
	}

	/**
	 * @return the number of nodes stored
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @return the lowest index that holds no node
	 */
	public int getFirstFreeIndex() {
		// indexOf(null) finds the first gap; when there is no gap, the first index past the end is
		// free.
		int index = slots.indexOf(null);
		return index == -1 ? slots.size() : index;
	}

	/**
	 * @return the highest index that holds a node, or -1 when the list is empty
	 */
	public int getMaxIndex() {
		for (int i = slots.size() - 1; i >= 0; i--) {
			if (slots.get(i) != null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return the lowest index that holds a node, or -1 when the list is empty
	 */
	public int firstIndex() {
		return nextIndex(-1);
	}

	/**
	 * @return the lowest index above current that holds a node, or -1 when there is none
	 */
	public int nextIndex(int current) {
		for (int i = current + 1; i < slots.size(); i++) {
			if (slots.get(i) != null) {
				return i;
			}
		}
		return -1;
	}

	public LayoutNode2 first() {
		return get(firstIndex());
	}

	/**
	 * @return the node stored after the given one, or null after the last
	 */
	public LayoutNode2 next(LayoutNode2 node) {
		// Relies on node.index, so a removed node that still holds its old index continues the
		// walk from that position.
		return get(nextIndex(node.index));
	}

	/**
	 * The copy has its own slots but holds the same node objects.
	 */
	@Override
	public Object clone() {
		try {
			SparseNodeList copy = (SparseNodeList) super.clone();
			// A copied slot list lets put and removeAt on the copy leave the original's slots
			// alone, and size comes over through super.clone. A put on either list still writes
			// the index field of the shared nodes.
			copy.slots = new ArrayList<LayoutNode2>(slots);
			return copy;
		} catch (CloneNotSupportedException e) {
			// Not reached, since this class implements Cloneable.
			return null;
		}
	}
}
