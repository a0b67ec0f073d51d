/*
 * On a selection event, writes the field's integer into the board's grid spacing as the new height
 * and keeps the current width; the model comes from setEditModel in the section's refresh.
 */
package com.lorsator.uml.ui.properties.sections.editor;

import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.swt.IntegerTextProperty;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class IntegerTextHeightProperty extends IntegerTextProperty {

	public IntegerTextHeightProperty(Composite parent, int style)

	{
		super(parent, style);

	}


	@Override
	public void handleSelection(SelectionEvent event) {
		super.handleSelection(event);
		int x = getValue();
		int y = editModel.getBoard().getSize().width;
		// With spacing 20×15 and 30 entered, the board gets a 20×30 Dimension.
		Dimension s = new Dimension(y, x);

		if (s == null)
		{
			s = BoardDefaults.createGridSpacing();
		}
		editModel.getBoard().setSize(s);

	}
}
