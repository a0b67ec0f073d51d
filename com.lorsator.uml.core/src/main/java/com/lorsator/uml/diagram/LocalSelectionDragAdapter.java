/*
 * Drag adapter for a viewer: on a local selection transfer it sends the viewer's current selection
 * and also keeps it in a static field, which getLastDragSelection returns to drop code.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.jface.util.LocalSelectionTransfer;

public class LocalSelectionDragAdapter extends ViewerDragAdapter
{
	/**
	 * Shared by all instances and overwritten on each supported drag; nothing here clears it.
	 */
	public static ISelection lastDragSelection;
	
    public LocalSelectionDragAdapter(Viewer viewer) {
        super(viewer);
    }
	
    public void dragSetData(DragSourceEvent event) {
        if (LocalSelectionTransfer.getTransfer().isSupportedType(event.dataType)) {
        	lastDragSelection = selection;
            event.data = selection;
        }
    }

	public static ISelection getLastDragSelection() {
		return lastDragSelection;
	}
}
