/*
 * Mutable cursor for one layout pass, holding the current bounds, index, position, sequence,
 * nesting depth and an offset point; callers raise and lower the depth around nested levels.
 */
package com.lorsator.uml.diagram;

import java.awt.Point;
import java.awt.Rectangle;

public class LayoutCursor
{
	private Point offset = new Point(0, 0);
	private Rectangle bounds;
	private int index;
	private int position;
	private int depth;
	private int sequence;

	public void decrementDepth() { depth--; }
	public int getPosition() { return position; }
	public Rectangle getBounds() { return bounds; }
	public int getDepth() { return depth; }
	public int getSequence() { return sequence; }
	public Point getOffset() { return offset; }
	public int getIndex() { return index; }
	public void incrementDepth() { depth++; }
	public void setPosition(int value) { position = value; }
	public void setBounds(Rectangle value) { bounds = value; }
	public void setSequence(int value) { sequence = value; }
	/**
	 * Point.move sets the location, so this replaces the offset rather than adding to it: an
	 * offset of (5,5) given (2,3) becomes (2,3). getOffset returns this same Point, so changes
	 * made through it also reach the cursor.
	 */
	public void translateOffset(Point value) { offset.move(value.x, value.y); }
	public void setIndex(int value) { index = value; }
}
