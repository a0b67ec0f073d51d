/*
 * Lays out a parent in two passes: the inherited layout first clamps the children into the parent,
 * then a DiagramLayout nudges overlapping children apart.
 */
package com.lorsator.uml.ui.figures.layouts;

import org.eclipse.draw2d.IFigure;

public class AdvancedBorderConstrainedLayout 
	extends BorderConstrainedLayout {

	private FreeXYLayout diagramLayout = new DiagramLayout();
	
	public AdvancedBorderConstrainedLayout() {
	}
	
	/**
	 * @see org.eclipse.draw2d.AbstractLayout#layout(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void layout(IFigure parent) {
		super.layout(parent);
		diagramLayout.layout(parent);
	}

}
