/*
 * Runs one entry of an object diagram's instance submenu. setLocation must be called with the
 * submenu's display position before run. run converts that position to viewer control coordinates
 * and builds a create request whose factory instantiates the builder class. It then executes the
 * builder's command for the target model on the edit domain's command stack and keeps the
 * converted point in a static field that any code can read.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * Entry of an instance submenu of the object diagram: creates the kind of instance its builder
 * makes in the given model, at the place where the submenu was opened. The command runs on the
 * edit domain's command stack, so it can be undone.
 */
public class InstanceCreationMenuAction extends Action {

	/**
	 * Where the last instance was created, in viewer control coordinates. Shared by every action.
	 */
	private static Point mouseLocation;

	private ToolBarEditDomain editDomain;
	/**
	 * SimpleFactory instantiates this class, and run casts the result to ElementToolBuilder, so it
	 * must be such a builder with a public no-argument constructor.
	 */
	private Class builderClass;
	/**
	 * The model the new instance is created in, handed to the builder's createCommand.
	 */
	private GraphicalEditModel model;
	/** Display location of the submenu. */
	private Point location;

	public InstanceCreationMenuAction(ToolBarEditDomain editDomain, Class builderClass,
			GraphicalEditModel model, String label, ImageDescriptor icon) {
		super(label, icon);
		this.editDomain = editDomain;
		this.builderClass = builderClass;
		this.model = model;
	}

	/**
	 * The display location of the submenu; the instance is created there.
	 */
	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * Where the last instance was created, in viewer control coordinates; null before the first.
	 */
	public static Point getMouseLocation() {
		return mouseLocation;
	}

	@Override
	public void run() {
		EditPartViewer viewer = ((DiagramEditor) editDomain.getEditorPart()).getGraphicalViewer();
		// The static field is overwritten on every run, so getMouseLocation reports the most
		// recent run of any instance.
		mouseLocation = viewer.getControl().toControl(location);

		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(builderClass));
		// The request takes a draw2d Point, so the SWT point is copied into one.
		request.setLocation(new org.eclipse.draw2d.geometry.Point(mouseLocation));
		// getNewObject asks the SimpleFactory, so each run gets a new builder.
		ElementToolBuilder builder = (ElementToolBuilder) request.getNewObject();
		editDomain.getCommandStack().execute(builder.createCommand(request, model));
	}
}
