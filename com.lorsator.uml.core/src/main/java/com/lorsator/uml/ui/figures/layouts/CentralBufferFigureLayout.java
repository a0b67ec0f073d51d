/*
 * Stacks the container's non-empty children upward from the bottom of a block centred vertically,
 * with each child centred horizontally. Children with empty bounds are skipped in both passes and
 * never moved.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout manager for central buffer figures. It centres the children horizontally
 * and stacks them from the bottom up as a block centred vertically in the parent.
 */
public class CentralBufferFigureLayout  
	extends LorsatorFreeformLayout {

	public final static CentralBufferFigureLayout INSTANCE = new CentralBufferFigureLayout();

	/**
	 * The preferred size comes straight from the container; this layout adds nothing of its own.
	 */
	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return container.getPreferredSize(wHint, hHint);
	}

	@Override
	public void layout(IFigure container) {
		Dimension parentSize = container.getSize();
		int childrenHeight = 0;
		for (Iterator it = container.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			Rectangle childRect = child.getBounds();
			if (!childRect.isEmpty()) {
				childrenHeight += childRect.height;
			}
		}
		// Example: a height of 100 with children of 20 and 30 gives bottom 25 and nextBottom 75,
		// so the first child gets y 55 and the second gets y 25.
		int bottom = (parentSize.height - childrenHeight) / 2;
		int nextBottom = parentSize.height - bottom;
		for (Iterator it = container.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			Rectangle rc = child.getBounds().getCopy();
			if (!rc.isEmpty()) {
				rc.x = (parentSize.width - rc.width) / 2;
				rc.y = nextBottom - rc.height;
				child.setBounds(rc);
				nextBottom -= rc.height;
			}
		}
	}

}
