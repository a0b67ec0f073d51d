/*
 * JFace action that creates a new diagram element at a screen point. When it runs, it finds the
 * graphical viewer of the composite structure diagram editor that owns the edit domain and
 * converts the point to viewer coordinates. It then builds a GEF CreateRequest whose SimpleFactory
 * instantiates the given class. The request location is shifted by the edit model's center, and
 * the resulting CreateElementCommand3 executes only if it reports that it can.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.CompositeStructureDiagramEditor;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class CreateElementAction extends Action {
	public ToolBarEditDomain editDomain;
	public SimpleFactory factory;
	private LorsatorCreationTool creationTool;
	private GraphicalEditModel editModel;
	private Point location;
	public Map<String, Object> properties = new HashMap<String, Object>();

	public CreateElementAction(ToolBarEditDomain editorPart,  Class factoryClass, GraphicalEditModel editModel, String name, ImageDescriptor descriptor) {
		super( name, descriptor );
		this.editDomain = editorPart;
		this.editModel = editModel;
		this.factory = new SimpleFactory( factoryClass );
	}

	public void run() {
		createElement();
	}

	public void createElement() {

		ToolBarEditDomain editor = editDomain;
		// The edit domain's editor part must be a CompositeStructureDiagramEditor, or this cast
		// throws.
		EditPartViewer viewer = ((CompositeStructureDiagramEditor)editor.getEditorPart()).getGraphicalViewer();
		// With no location set, the current cursor position is stored in the field, so later runs
		// reuse that same point until setLocation replaces it.
		if(location == null) { 
		
			location = Display.getDefault().getCursorLocation();
		}
		// Maps display coordinates into the viewer control's own coordinate space.
		Point loc = viewer.getControl().toControl(location);
		CreateRequest createRequest = null;
		Object newObject = null;
		createRequest = new CreateRequest();  
	
		createRequest.setFactory(factory);
			 	
		// Subtracts the model's center: a control point of (300,200) with a center of (50,40)
		// gives a request location of (250,160).
		createRequest.setLocation(
				new org.eclipse.draw2d.geometry.Point(loc).translate(-editModel.getCenter2().x, -editModel.getCenter2().y));

		CreateElementCommand3 command = new CreateElementCommand3(createRequest, editModel);
		if (command.canExecute()) {
			command.execute();
		}
	}

	public Point getLocation() {
		return location;
	}
	public void setLocation(Point location) {
		this.location = location;
	}

}
