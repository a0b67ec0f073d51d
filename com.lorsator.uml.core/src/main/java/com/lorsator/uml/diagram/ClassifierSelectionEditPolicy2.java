/*
 * Builds the selection handles for diagram elements. Resize handles are added only for a
 * ClassifierEditPart whose ClassifierEditModel reports itself resizable. Every other host keeps
 * the handles from the superclass unchanged.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.ResizableHandleKit;

public class ClassifierSelectionEditPolicy2 extends DiagramMoveFeedbackPolicy {

	@Override
	public List  createSelectionHandles() {
		List list;		
		list = super.createSelectionHandles();
		EditPart host= getHost();
		if (!(host instanceof ClassifierEditPart))
			return list;
		ClassifierEditPart classifier = (ClassifierEditPart) host;
		ClassifierEditModel model =
			(ClassifierEditModel) classifier.getModel();
		if (model.isResizable() == false)
			return list;
		// The top handle is appended before the kit's standard handles, so it comes first among
		// the added ones.
		list.add(createTopHandle((GraphicalEditPart) getHost()));
		ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), list);
		return list;
	}

	/**
	 * Builds a ResizeHandle with code 4 and an up-arrow cursor. It is not used by
	 * createSelectionHandles.
	 */
	public static  Handle createTopRightHandle(GraphicalEditPart part) {
		AbstractHandle handle = new ResizeHandle(part,4);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}

	public static  Handle createTopHandle(GraphicalEditPart part) {
		AbstractHandle handle = new ResizeHandle(part,1);
		handle.setCursor(Cursors.UPARROW);
		return handle;
	}	

}
