/*
 * A diamond figure that adds nothing to DiamondFigure.
 */
package com.lorsator.uml.diagram;

public class PlaceholderAdapter extends DiamondFigure {
	
}
