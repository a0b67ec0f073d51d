/*
 * Holds one node of a layout graph: a position and size kept as doubles, group and state flags,
 * and a BitSet of node indices. For an ordinary node the indices are edge targets, and for a group
 * they are its members. The set changes through include and exclude and is read through contains,
 * copySet or a cursor walk. Each walk must begin with first(), because next() goes on from the
 * index the previous call returned. The cursor lives in the node, so two walks over the same node
 * cannot run at once: an inner first() restarts the outer walk.
 */
package com.lorsator.uml.diagram;

import java.util.BitSet;

/**
 * A node of a layout Graph. Besides its position and size it keeps one set of node indices: for
 * an ordinary node the nodes its edges point to, for a group node its members. The set is walked
 * with first() and next() (or getFirstEdge() and getNextEdge()), which share one cursor kept in
 * the node; members may be removed while walking.
 */
public class LayoutNode2 {

	/**
	 * Index of the node in the graph's node list; edges are keyed by it.
	 */
	public int index = -1;
	/**
	 * Slot number of the node in the graph's table of nodes by index.
	 */
	public int slot = -1;
	public boolean allocated;
	/**
	 * True for a bend (dummy) node, which only carries a bend of an edge.
	 */
	public boolean bend;

	/**
	 * Top-left corner; no method here writes z.
	 */
	public double x, y, z;
	/**
	 * No method here writes depth; setSize writes only width and height.
	 */
	public double width, height, depth;

	/**
	 * The group this node is a member of, or null.
	 */
	public LayoutNode2 parent;
	/**
	 * True once nodes have been made members of this node.
	 */
	public boolean group;
	public boolean collapsed;
	public boolean pinned;
	public boolean propagated;
	public boolean settled;

	/**
	 * Mean position and size of the members, kept when the group is collapsed.
	 */
	public Point3D2 origin;
	public Point3D extent;

	/**
	 * Data of the layout algorithm working on the node.
	 */
	public Object data;

	/**
	 * Set by setDisplayName and read back by getName; null until set.
	 */
	private String name;
	/**
	 * The index set behind include, exclude, contains, the walk and copySet; it grows as larger
	 * indices are set.
	 */
	private final BitSet members = new BitSet();
	/**
	 * Index last returned by first() or next(); -1 before any walk and after a walk has run off
	 * the end.
	 */
	private int cursor = -1;

	public LayoutNode2() {
	}

	public LayoutNode2(boolean bend) {
		this.bend = bend;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * The id of a node is its index.
	 */
	public int getId() {
		return index;
	}

	public int getSlot() {
		return slot;
	}

	public Integer getSlotKey() {
		// Boxes the slot number so it can serve as a key in maps and sets keyed by Integer.
		return Integer.valueOf(slot);
	}

	public boolean isDummy() {
		return bend;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public boolean isGroup() {
		return group;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setSettled(boolean settled) {
		this.settled = settled;
	}

	public void setOrigin(Point3D2 origin) {
		this.origin = origin;
	}

	public void setExtent(Point3D extent) {
		this.extent = extent;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// Position and size ----------------------------------------------------------------

	public void setPosition(int x, int y) {
		// The int arguments widen to double, so whole-pixel positions are stored exactly.
		this.x = x;
		this.y = y;
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @return a copy of the top-left corner
	 */
	public PrecisePoint getPosition() {
		// A new point on each call, so changing it does not move the node; use setLocation for
		// that.
		return new PrecisePoint(x, y);
	}

	/**
	 * Same as getPosition.
	 */
	public PrecisePoint getLocation() {
		return getPosition();
	}

	public void setSize(int width, int height) {
		// Like setPosition, takes ints, so fractional sizes can only be written to the public
		// fields directly.
		this.width = width;
		this.height = height;
	}

	/**
	 * @return a copy of the width (x) and height (y)
	 */
	public DoublePoint getSize() {
		return new DoublePoint(width, height);
	}

	// Index set ------------------------------------------------------------------------

	public void include(int i) {
		// BitSet.set throws IndexOutOfBoundsException for a negative index, so only indices of 0
		// or more can be added.
		members.set(i);
	}

	public void exclude(int i) {
		members.clear(i);
	}

	public boolean contains(int i) {
		// The i >= 0 check lets callers test -1, the "none" value of the walk, without an
		// exception; it answers false.
		return i >= 0 && members.get(i);
	}

	/**
	 * @return the smallest index in the set, or -1 when it is empty; next() goes on from it
	 */
	public int first() {
		// Resets the shared cursor, so calling first() again restarts the walk from the smallest
		// index.
		cursor = members.nextSetBit(0);
		return cursor;
	}

	/**
	 * @return the next index after the one first() or next() returned last, or -1 at the end
	 */
	public int next() {
		// With no walk started, or after the end was reached, next() keeps answering -1 rather
		// than starting over.
		if (cursor < 0)
			return -1;
		// The search starts just after the cursor, so clearing the current or a later index while
		// walking is harmless: with {2, 5, 9}, first() gives 2, exclude(5) drops 5, and next()
		// gives 9.
		cursor = members.nextSetBit(cursor + 1);
		return cursor;
	}

	/**
	 * @return the smallest index in the set that is at least from, or -1; the cursor is left
	 *         alone
	 */
	public int nextNeighborFrom(int from) {
		// Math.max turns a negative from into 0, because BitSet.nextSetBit throws on a negative
		// start.
		return members.nextSetBit(Math.max(from, 0));
	}

	public int getFirstEdge() {
		return first();
	}

	public int getNextEdge() {
		return next();
	}

	/**
	 * @return the number of indices in the set
	 */
	public int getOutgoingCount() {
		// Counts every index in the set, so for a group it is the member count rather than an edge
		// count.
		return members.cardinality();
	}

	/**
	 * @return a new IndexSet holding the indices of this node's set
	 */
	public IndexSet copySet() {
		IndexSet copy = new IndexSet();
		// Walks the BitSet directly rather than through first/next, so copying leaves any walk in
		// progress untouched.
		for (int i = members.nextSetBit(0); i >= 0; i = members.nextSetBit(i + 1))
			copy.set(i);
		return copy;
	}
}
