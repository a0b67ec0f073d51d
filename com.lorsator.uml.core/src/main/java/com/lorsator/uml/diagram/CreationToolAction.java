/*
 * Runs as a JFace action that creates a new element of a given class at the mouse cursor in the
 * diagram's graphical viewer. Each run builds a GEF create request from a factory for that class
 * and the cursor position in viewer coordinates. It then passes the request, the edit model and an
 * optional kind string to a WireCreationCommand2, which executes only if it reports it can.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.CompositeStructureDiagramEditor;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class CreationToolAction extends Action {
	public SimpleFactory factory;
	public ToolBarEditDomain editDomain;
	
	private GraphicalEditModel model;
	private Point location;
	/**
	 * Stays empty unless the six-argument constructor supplies a kind; it is passed to the
	 * creation command as is.
	 */
	private String kind = "";
	
	public CreationToolAction(
		ToolBarEditDomain editDomain,
		Class type,
		GraphicalEditModel model,
		String name,
		ImageDescriptor image) {
			
		super(name, image);
		this.editDomain = editDomain;
		this.model = model;
		factory = new SimpleFactory(type);
	}

	public CreationToolAction(
			ToolBarEditDomain editDomain,
			Class type,
			GraphicalEditModel model,
			String name,
			ImageDescriptor image,
			String kind) {
				
			this(editDomain, type, model, name, image);
			this.kind = kind;
	}
	
	public void run() {
		this.createAtCursor();
	}
	
	public void createAtCursor() {
		// The cast requires the edit domain's editor part to be a CompositeStructureDiagramEditor;
		// any other editor makes it throw.
		EditPartViewer viewer = ((CompositeStructureDiagramEditor) editDomain.getEditorPart()).getGraphicalViewer();
		// The cursor position is taken only when no location is held yet. It is cleared once
		// used, so each run takes the current position.
		if (location == null) {
			location = Display.getDefault().getCursorLocation();
		}
		// The display reports the cursor in screen coordinates, and toControl makes it relative to
		// the viewer's control, e.g. screen (500,300) over a control placed at screen (100,100)
		// gives (400,200).
		Point loc = viewer.getControl().toControl(location);
		location = null;
		WireCreationCommand2 cmd = null;
		CreateRequest req = new CreateRequest();
		req.setFactory(factory);
		req.setLocation(new org.eclipse.draw2d.geometry.Point(loc));
		cmd = new WireCreationCommand2(req, model, kind);
		if (cmd.canExecute()) {
			cmd.execute();
		}
	}
}
