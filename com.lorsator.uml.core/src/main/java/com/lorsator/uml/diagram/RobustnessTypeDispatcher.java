/*
 * Sends an EObject to typed visit methods in the style of an EMF switch. resolve checks whether
 * the object's EClass is contained in the robustness package and, for classifier IDs 1 to 3, calls
 * the most specific visit first, falling back through more general ones until one returns
 * non-null. Every visit method here returns null, so a subclass overrides the ones it needs;
 * without overrides resolve returns null. Any other object goes straight to visitObject.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RobustnessTypeDispatcher {

	/**
	 * Static and shared by all instances; the first constructor call fills it, and resolve
	 * compares against it by identity.
	 */
	public static RobustnessPackage robustnessPackage	= null;

	public RobustnessTypeDispatcher( ) {
		if( robustnessPackage == null ) {
			robustnessPackage = RobustnessPackage.INSTANCE;
		}
	}
	
	public Object visitActiveObject( ActiveObject eObject ) {
		return null;
	}
	
	public Object visitBoundary( BoundaryEditModel eObject ) {
		return null;
	}
	
	public Object visitController( ControllerEditModel eObject ) {
		return null;
	}
	
	public Object visitEntity( EntityEditModel eObject ) {
		return null;
	}
	
	public Object visitGraphical( GraphicalEditModel eObject ) {
		return null;
	}
	
	public Object visitRobustnessItem( RobustnessItemEditModel eObject ) {
		return null;
	}
	
	public Object visitSchema( SchemaEditModel eObject ) {
		return null;
	}
	
	public Object visitObject( EObject eObject ) {
		return null;
	}
	
	public Object resolve( EObject eObject ) {
		Object result = null;

		EClass eClass	= eObject.eClass();
		
		// Identity check: the EClass's container must be this same package instance, not merely an
		// equal one.
		if( eClass.eContainer() == robustnessPackage ) {
			// ID 1 is handled as boundary, 2 as controller and 3 as entity; any other ID leaves
			// the switch and falls through to visitObject.
			switch( eClass.getClassifierID( ) ) {
				// Fallback order example: for a boundary, if visitBoundary returns null and
				// visitSchema returns "x", then visitGraphical and visitActiveObject are never
				// called and resolve returns "x".
				case 1: {
					BoundaryEditModel boundary = (BoundaryEditModel) eObject;
					result = visitBoundary( boundary );
					if( result == null )
						result = visitRobustnessItem( boundary );
					if( result == null )
						result = visitSchema(  boundary );
					if( result == null )
						result = visitGraphical( boundary );
					if( result == null )
						result = visitActiveObject( boundary );
					// Last resort, given the original EObject, as in the other two cases.
					if( result == null )
						result = visitObject( eObject );
					return result;
				}
			
				case 2: {
					ControllerEditModel controllerEditModel = (ControllerEditModel) eObject;
					result = visitController( controllerEditModel );
					if( result == null )
						result = visitRobustnessItem( controllerEditModel );
					if( result == null )
						result = visitSchema(  controllerEditModel );
					if( result == null )
						result = visitGraphical( controllerEditModel );
					if( result == null )
						result = visitActiveObject( controllerEditModel );
					if( result == null )
						result = visitObject( eObject );
					return result;
				}
				
				case 3: {
					EntityEditModel editModel = (EntityEditModel) eObject;
					result = visitEntity( editModel );
					if( result == null )
						result = visitRobustnessItem( editModel );
					if( result == null )
						result = visitSchema(  editModel );
					if( result == null )
						result = visitGraphical( editModel );
					if( result == null )
						result = visitActiveObject( editModel );
					if( result == null )
						result = visitObject( eObject );
					return result;
				}
			}
		}
		
		// Reached for classes outside the robustness package and for IDs other than 1 to 3.
		return visitObject( eObject );
	}
}
