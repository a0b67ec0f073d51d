/*
 * Edit part for a wire end that takes no selection of its own: selection requests go to the parent
 * edit part, and its placement is left to the parent through a ChildLocator constraint.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.figures.WireEndFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class WireEndEditPart extends SchemaModelObject {
		
	private final ChildLocator layoutConstraint = new ChildLocator(this, 10);
	public static boolean selectionEnabled = true;
	public static final int DEFAULT_OFFSET = 10;
		
	public EditPart getTargetEditPart(Request request) {
		// Request types are compared by reference; other requests get the default handling, and
		// with no parent a selection targets nothing.
		if (RequestConstants.REQ_SELECTION != request.getType())
		    return super.getTargetEditPart(request);
		EditPart parent = getParent();	
		if (parent != null)	
		    return parent.getTargetEditPart(request);
		return null; 
	}

	public void createEditPolicies(){}

	public IFigure createFigure() {
		WireEndFigure figure = new WireEndFigure();
		figure.setLocation(new Point(0, 0));
		return figure;		
	}	

	public void refreshVisuals() {
		GraphicalEditPart parent = (GraphicalEditPart)getParent();
		// The same locator instance is handed over on every refresh; without a parent nothing is
		// set.
		if (parent != null)
			parent.setLayoutConstraint(this, getFigure(), layoutConstraint);
	}
	
}
