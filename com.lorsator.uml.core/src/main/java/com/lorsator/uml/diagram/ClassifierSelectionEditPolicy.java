/*
 * Selection policy that adds resize handles to classifier edit parts whose model reports itself
 * resizable. These are added on top of the handles created by the non-resizable base policy. Any
 * other host gets only the base handles.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorNonResizableEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.ResizableHandleKit;

public class ClassifierSelectionEditPolicy extends LorsatorNonResizableEditPolicy {

	@Override
	public List createSelectionHandles() {
		List list = super.createSelectionHandles();

		EditPart part = getHost();
		// A host that is not a classifier edit part keeps the base list unchanged.
		if (!(part instanceof ClassifierEditPart)) return list;
		
		ClassifierEditModel model = (ClassifierEditModel)((ClassifierEditPart)part).getModel();

		if (model.isResizable()) {
			// The up-arrow edge handle is added before the standard kit handles, so it comes ahead
			// of them in the returned list.
			list.add(createTopEdgeHandle((GraphicalEditPart)getHost()));
			ResizableHandleKit.addHandles(((GraphicalEditPart) getHost()), list);
		}
		
		return list;
	}

	public static Handle createTopHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new ResizeHandle(owner, 4);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}

	/**
	 * Creates a handle with an up-arrow cursor for the given edit part.
	 * @param owner The owning GraphicalEditPart
	 * @return the handle
	 */
	public static Handle createTopEdgeHandle(GraphicalEditPart owner) {
		AbstractHandle handle = new ResizeHandle(owner, 1);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}
}
