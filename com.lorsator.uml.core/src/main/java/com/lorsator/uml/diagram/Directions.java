/*
 * Single-character codes for the four directions down, up, left and right.
 */
package com.lorsator.uml.diagram;

public interface Directions {

  public static final char DOWN = 'd';

  public static final char UP = 'u';

  public static final char LEFT = 'l';

  public static final char RIGHT = 'r';

}
