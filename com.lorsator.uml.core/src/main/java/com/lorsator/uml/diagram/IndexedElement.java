/*
 * A gradient bar figure built from an index, which goes straight to the superclass.
 */
package com.lorsator.uml.diagram;

public class IndexedElement extends GradientBarFigure {

	public IndexedElement(int index) {
		super(index);
	}
	
}
