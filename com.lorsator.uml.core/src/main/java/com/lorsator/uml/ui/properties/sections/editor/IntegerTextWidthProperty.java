/*
 * On a selection event, writes the field's integer into the board's grid spacing as the new width
 * and keeps the current height; the model comes from setEditModel in the section's refresh.
 */
package com.lorsator.uml.ui.properties.sections.editor;

import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.swt.IntegerTextProperty;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class IntegerTextWidthProperty extends IntegerTextProperty {

	public IntegerTextWidthProperty(Composite parent, int style)

	{
		super(parent, style);

	}


	@Override
	public void handleSelection(SelectionEvent event) {
		super.handleSelection(event);
		int x = getValue();
		int y = editModel.getBoard().getSize().height;
		// With spacing 20×15 and 30 entered, the board gets a 30×15 Dimension.
		Dimension s = new Dimension(x, y);

		if (s == null)
		{
			s = BoardDefaults.createGridSpacing();
		}
		editModel.getBoard().setSize(s);

	}
}
