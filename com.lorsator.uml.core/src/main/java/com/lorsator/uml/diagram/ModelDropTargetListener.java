/*
 * Feeds external drags into a diagram viewer. The superclass asks createTargetRequest for a
 * NativeDropRequest. While dragging, updateTargetRequest keeps its location current and both drag
 * handlers force the copy operation. On drop the transferred data goes into the request before the
 * superclass asks the target edit part for a command.
 */
package com.lorsator.uml.diagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drop target of a diagram viewer for objects dragged in from outside the diagram, such as a
 * selection of model or Java elements or workspace resources. The dropped data travels to the
 * edit part under the cursor in a NativeDropRequest, whose edit policies turn it into a drop
 * command.
 */
public class ModelDropTargetListener extends AbstractTransferDropTargetListener {

	public ModelDropTargetListener(EditPartViewer viewer, Transfer transfer) {
		super(viewer, transfer);
	}

	@Override
	protected Request createTargetRequest() {
		// Every request of this listener is a NativeDropRequest, which is why getNativeDropRequest
		// may cast.
		return new NativeDropRequest();
	}

	protected NativeDropRequest getNativeDropRequest() {
		return (NativeDropRequest) getTargetRequest();
	}

	/**
	 * A drop copies the dragged objects into the diagram, whatever the drag source offered.
	 */
	@Override
	protected void handleDragOperationChanged() {
		// Set before the superclass runs, so the target lookup and the feedback it triggers
		// already see a copy.
		getCurrentEvent().detail = DND.DROP_COPY;
		super.handleDragOperationChanged();
	}

	@Override
	protected void handleDragOver() {
		// Forced on every drag-over too; otherwise the operation the source proposes, such as a
		// move, would be shown.
		getCurrentEvent().detail = DND.DROP_COPY;
		super.handleDragOver();
	}

	/**
	 * The dropped data is only known on drop, so it is put in the request right before the
	 * command is asked for.
	 */
	@Override
	protected void handleDrop() {
		getNativeDropRequest().setDroppedObject(getCurrentEvent().data);
		super.handleDrop();
	}

	@Override
	protected void updateTargetRequest() {
		// Called by the superclass as the cursor moves; only the location is refreshed, and the
		// data waits for handleDrop.
		getNativeDropRequest().setLocation(getDropLocation());
	}
}
