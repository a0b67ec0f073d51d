/*
 * Holds the diagram border margin in a public, non-final static field, so any code can change it
 * globally.
 */
package com.pelteno.diagrams.layouts;

public class LayoutConfiguration {
	public static int BORDER_MARGIN = 10;
}
