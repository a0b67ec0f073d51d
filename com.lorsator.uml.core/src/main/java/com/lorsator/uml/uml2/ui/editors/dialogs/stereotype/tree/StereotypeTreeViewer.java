package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree;

import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class StereotypeTreeViewer extends TreeViewer
{
	public StereotypeTreeViewer(Composite parent, int style)
	{
		super(parent, style);
	}

	/** Resizes the columns to fit the width of the tree. */
	public void resizeColumns()
	{
		Tree tree= getTree();
		// Assumes the tree has at least three columns.
		TreeColumn[] cols= tree.getColumns();
		int width1= 20;
		// Column 0 is fixed at 20 pixels and the rest is split 2:1. Example: width 320 with no
		// border leaves 300, giving 200 and 100; integer division can drop a pixel.
		int width= tree.getBounds().width - 2 * tree.getBorderWidth() - width1;

		// fall back to a fixed width when the tree has no size yet
		if (width < 0)
		{
			width= 400;
		}

		cols[0].setWidth(width1);

		// Then, size the two others
		cols[1].setWidth(width * 2 / 3);
		cols[2].setWidth(width * 1 / 3);
	}

	@Override
	public void triggerEditorActivationEvent(ColumnViewerEditorActivationEvent event)
	{
		// Any RuntimeException from starting a cell editor is discarded, so that edit simply does
		// not begin.
		try
		{
			super.triggerEditorActivationEvent(event);
		}
		catch (RuntimeException e)
		{
			// don't do anything...
		}
	}
}
