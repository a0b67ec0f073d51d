/*
 * Pushes apart overlapping node boxes in repeated passes over every unordered pair of non-bend
 * nodes. It stops after the first pass that moves nothing, or after MAX_PASSES passes. Moving one
 * pair can make it overlap a third node, which is why later passes are needed. Only the x and y of
 * each node change; sizes stay as they are.
 */
package com.lorsator.uml.diagram;

/**
 * Second pass of a graph layout: pushes apart the nodes whose boxes overlap after the first pass
 * placed them, keeping GAP pixels between them. Each overlapping pair is separated along the axis
 * that needs the smaller move, half the move going to each node. Bend nodes are left alone.
 */
public class LayoutRefinement implements SelectionHandler {

	/**
	 * Space kept between two node boxes.
	 */
	public static final double GAP = 20;

	/**
	 * Upper bound of the passes over all pairs; a pass that moves nothing ends the refinement.
	 */
	public static final int MAX_PASSES = 50;

	public void process(Graph g, Sizable s) {
		// Fifty passes at most, so a crowded layout may still hold overlaps when the loop ends.
		for (int pass = 0; pass < MAX_PASSES; pass++) {
			boolean moved = false;
			for (LayoutNode2 a = g.getFirstNode(); a != null; a = g.getNextNode(a)) {
				if (a.isDummy())
					continue;
				// b starts after a, so each unordered pair is checked once per pass.
				for (LayoutNode2 b = g.getNextNode(a); b != null; b = g.getNextNode(b)) {
					if (b.isDummy())
						continue;
					moved |= separate(a, b);
				}
			}
			if (!moved)
				return;
		}
	}

	/**
	 * @return true when the two boxes overlapped and were moved apart
	 */
	private boolean separate(LayoutNode2 a, LayoutNode2 b) {
		// A positive overlap means the boxes are less than GAP apart on that axis: a at x 0 width
		// 100 and b at x 90 width 100 give 100 - 90 + 20 = 30.
		double overlapX = Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x) + GAP;
		double overlapY = Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y) + GAP;
		// If either axis already has GAP or more between the boxes, they do not overlap; a gap of
		// exactly GAP gives 0 and counts as apart.
		if (overlapX <= 0 || overlapY <= 0)
			return false;

		// The node whose centre lies further right (or lower) moves that way.
		double dirX = (b.x + b.width / 2) >= (a.x + a.width / 2) ? 1 : -1;
		// When the centres coincide the test gives 1, so b moves right (or down) and a moves the
		// other way.
		double dirY = (b.y + b.height / 2) >= (a.y + a.height / 2) ? 1 : -1;
		// Moves along the cheaper axis. In the example above a shifts 15 left and b 15 right, so a
		// ends at 85 and b starts at 105, exactly GAP apart.
		if (overlapX <= overlapY) {
			a.setLocation(a.x - dirX * overlapX / 2, a.y);
			b.setLocation(b.x + dirX * overlapX / 2, b.y);
		} else {
			a.setLocation(a.x, a.y - dirY * overlapY / 2);
			b.setLocation(b.x, b.y + dirY * overlapY / 2);
		}
		return true;
	}
}
