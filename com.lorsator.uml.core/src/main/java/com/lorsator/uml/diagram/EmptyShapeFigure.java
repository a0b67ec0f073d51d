/*
 * A shape figure whose fill and outline overrides are empty, so neither step draws anything.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;

public class EmptyShapeFigure extends AbstractShapeFigure implements EditMarker2 {

	public void fillShape( Graphics g ) { }

	public void outlineShape( Graphics g ) { }

}
