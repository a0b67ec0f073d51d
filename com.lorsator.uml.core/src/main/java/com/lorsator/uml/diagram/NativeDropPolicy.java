/*
 * Handles native drop requests on a host edit part and passes every other request to
 * GroupEditPolicy. A request counts as a native drop when its type string matches. For such a
 * request the host is the target, and createNativeDropCommand builds the command. When the host's
 * model is a ClassEditModel, it finds the enclosing DiagramEditModel and asks that diagram's
 * domain factory for a drop command carrying the dropped object and its location.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

@SuppressWarnings("restriction")
public class NativeDropPolicy extends GroupEditPolicy {
	@Override
	public Command getCommand(Request request){
		// The cast to NativeDropRequest relies on requests of this type being of that class.
		if ( "$Native Drop Request".equals( request.getType()) ) {
			return createNativeDropCommand((NativeDropRequest)request);
		}
		return super.getCommand(request);
	}
	@Override
	public EditPart getTargetEditPart(Request request){
		if ( "$Native Drop Request".equals( request.getType()) ) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}
	
	public Command createNativeDropCommand(NativeDropRequest request) {
		GraphicalEditPart editPart = (GraphicalEditPart)getHost();
		Object model = editPart.getModel();
		
		if ( model instanceof ClassEditModel) {			
			GraphicalEditModel clazz = (GraphicalEditModel) model;
			DiagramEditModel diagram = (DiagramEditModel) clazz.getContainer();
			// A class with no container walks its parents until one has a diagram
			// container. That diagram supplies the domain factory.
			while ( diagram == null ) {
				clazz = clazz.getParent();
				diagram = (DiagramEditModel) clazz.getContainer();
			}
			IDomainFactory df = diagram.getDomainFactory();
        	return df.createDropResourceCommand(editPart, request.getDroppedObject(), 
        			request.getLocation());
				
		}
		// A host whose model is not a ClassEditModel yields no command.
		return null;
	}
}
