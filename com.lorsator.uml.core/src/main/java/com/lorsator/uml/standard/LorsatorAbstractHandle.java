/*
 * Abstract base of the diagram handles. Each constructor passes its owner edit part, the locator
 * that places the handle on the owner's figure, and an optional cursor to the GEF handle
 * unchanged.
 */
package com.lorsator.uml.standard;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

/**
 * Lorsator's handle base: a handle placed by a locator on the figure of an edit part.
 */
public abstract class LorsatorAbstractHandle extends AbstractHandle {

	public LorsatorAbstractHandle() {
		super();
	}

	public LorsatorAbstractHandle(GraphicalEditPart owner, Locator loc) {
		super(owner, loc);
	}

	public LorsatorAbstractHandle(GraphicalEditPart owner, Locator loc, org.eclipse.swt.graphics.Cursor c) {
		super(owner, loc, c);
	}

	protected abstract DragTracker createDragTracker();
}
