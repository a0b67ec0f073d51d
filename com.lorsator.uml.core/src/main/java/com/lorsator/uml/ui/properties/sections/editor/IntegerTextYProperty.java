/*
 * On a selection event, writes the field's integer as the grid origin's y and keeps the current x;
 * the model comes from setEditModel in the section's refresh.
 */
package com.lorsator.uml.ui.properties.sections.editor;

import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.swt.IntegerTextProperty;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class IntegerTextYProperty extends IntegerTextProperty {

	public IntegerTextYProperty(Composite parent, int style)

	{
		super(parent, style);

	}

	@Override
	public void handleSelection(SelectionEvent event) {
		super.handleSelection(event);
		int x = getValue();
		int y = editModel.getBoard().getOrigin().x;
		// Arguments are (current x, entered value): with origin (5, 8) and 12 entered, the origin
		// becomes (5, 12).
		Point s = new Point(y, x);

		if (s == null)
		{
			s = BoardDefaults.createGridOrigin();
		}
		editModel.getBoard().setOrigin(s);

	}
}
