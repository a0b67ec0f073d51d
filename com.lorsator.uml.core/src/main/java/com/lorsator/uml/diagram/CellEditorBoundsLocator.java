/*
 * Places a cell editor's control over the outline of a labelled figure, at the outline's position
 * and at the control's own preferred size.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

public class CellEditorBoundsLocator  implements CellEditorLocator {

	private LabelledFigure host;

	public CellEditorBoundsLocator(LabelledFigure host) {
		this.host = host;
	}

	/**
	 * @see CellEditorLocator#relocate(CellEditor)
	 */
	public void relocate(CellEditor celleditor) {
		Control control = celleditor.getControl();
		Point pref = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// A copy is needed because translateToAbsolute changes the rectangle in place, and the
		// figure's own outline bounds must stay as they are.
		Rectangle rect = host.getOutlineBounds().getCopy();
		host.translateToAbsolute(rect);
		// The control is shifted one pixel up and left and grown by one pixel each way. For
		// example, an outline at (10, 20) with a preferred size of 80x16 gives bounds (9, 19, 81,
		// 17).
		control.setBounds(rect.x - 1, rect.y - 1, pref.x + 1, pref.y + 1);
	}
}
