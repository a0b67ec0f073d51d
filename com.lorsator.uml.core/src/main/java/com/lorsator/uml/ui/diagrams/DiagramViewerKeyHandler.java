package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.standard.LorsatorGraphicalViewerKeyHandler;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.swt.events.KeyEvent;

/**
 * Gives the parent handler the first chance at every key. The viewer's own handling runs only if
 * the parent does not consume it.
 */
public class DiagramViewerKeyHandler extends LorsatorGraphicalViewerKeyHandler {

	public KeyHandler parentHandler;

	public DiagramViewerKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}

	@Override
	public KeyHandler setParent(KeyHandler parent) {
		parentHandler = parent;
		return super.setParent(parent);
	}
	
	/**
	 * Processes an event sent to a target in the graphical viewer.
	 * 
	 * @param event The key event
	 * @return <code>true</code> if the key event has been processed
	 */
	@Override
	public boolean keyPressed(KeyEvent event) {
		// setParent must have been called before any key arrives.
		if (parentHandler.keyPressed(event))
			return true;
		return super.keyPressed(event);
	}

}
