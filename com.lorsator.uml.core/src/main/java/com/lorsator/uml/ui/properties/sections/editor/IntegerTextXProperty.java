/*
 * On a selection event, writes the field's integer as the grid origin's x and keeps the current y;
 * the model comes from setEditModel in the section's refresh.
 */
package com.lorsator.uml.ui.properties.sections.editor;

import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.swt.IntegerTextProperty;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class IntegerTextXProperty extends IntegerTextProperty {

	public IntegerTextXProperty(Composite parent, int style)

	{
		super(parent, style);

	}

	@Override
	public void handleSelection(SelectionEvent event) {
		super.handleSelection(event);
		int x = getValue();
		int y = editModel.getBoard().getOrigin().y;
		// With origin (5, 8) and 12 entered, the board's origin becomes (12, 8).
		Point s = new Point(x, y);

		if (s == null)
		{
			s = BoardDefaults.createGridOrigin();
		}
		editModel.getBoard().setOrigin(s);

	}
}
