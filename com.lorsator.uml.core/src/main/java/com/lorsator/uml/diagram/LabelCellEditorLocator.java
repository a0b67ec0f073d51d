/*
 * Used for in-place editing: relocate receives the cell editor, whose control must be an SWT Text.
 * The label it tracks can be replaced through setLabel.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

/**
 * Places the cell editor over the text bounds of the label.
 */
public class LabelCellEditorLocator implements CellEditorLocator {
	
	private Label label;
	
	public LabelCellEditorLocator(Label label) {
		setLabel(label);
	}
	
	public void relocate(CellEditor celleditor) {
		Text text = (Text)celleditor.getControl();
		Point pref = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Works on a copy, so translating to absolute coordinates leaves the label's own text
		// bounds unchanged.
		Rectangle rect = label.getTextBounds().getCopy();
		label.translateToAbsolute(rect);
		// The editor starts one pixel up and left of the text and is one pixel larger than the
		// Text's preferred size. For example, text at (10,20) with preferred size 50x15 gives
		// bounds (9,19,51,16).
		text.setBounds(rect.x - 1, rect.y - 1, pref.x + 1, pref.y + 1);
	}
	
	public void setLabel(Label label) {
		this.label = label;
	}
	
	public Label getLabel() {
		return label;
	}
}
