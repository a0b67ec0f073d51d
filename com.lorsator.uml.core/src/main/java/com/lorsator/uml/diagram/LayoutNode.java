/*
 * Holds one node of a layered graph layout: its horizontal extent is kept as a center and a width,
 * next to lists of incoming and outgoing links and a separate offset value.
 */
package com.lorsator.uml.diagram;

import java.util.Vector;

public class LayoutNode {
  public int kind, depth;
  public double width = 30, center, weight;
  private double offset;
  public String name;
  public boolean selected;
  public Vector incoming = new Vector();
  public Vector outgoing = new Vector();

  public boolean hasNoOutgoing() {
    return outgoing.isEmpty();
  }

  public boolean hasNoIncoming() {
    return incoming.isEmpty();
  }

  public double getLeft() {
    // Left and right edges lie half the width on either side of center: with center 100 and the
    // default width 30 they are 85 and 115.
    return center - (width / 2d);
  }

  public double getRight() {
    return center + (width / 2d);
  }

  public void setCenter(double c) {
    center = c;
  }

  public void translate(double d) {
    center += d;
  }

  public void logMove(double delta) {
    // Only prints to standard output, with each number truncated to int; this call does not change
    // center.
    System.out.println("# " + name + ", " + (int) center + " -> " + (int) delta + "(" + (int) width + ")");
  }

  /**
   * @return Returns the offset.
   */
  public double getOffset() {
    return offset;
  }

  /**
   * @param offset The offset to set.
   */
  public void setOffset(double offset) {
    this.offset = offset;
  }
}
