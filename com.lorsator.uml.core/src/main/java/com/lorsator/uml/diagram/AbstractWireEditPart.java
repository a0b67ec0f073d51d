/*
 * Edit part for wire connections that leaves the figure to subclasses and hands menu building and
 * open requests to the wire controller from the controller factory. contribute and onOpen both
 * call initEditPart with this part before anything else, so the controller works on the part that
 * received the request. Only after that does it add menu entries, or get a command and refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractWireEditPart extends WireEditPart {
	//------------------------------------------------------------------------
	@Override
	public void contribute( IMenuManager menu ) {
		// The inherited menu entries are added before the controller adds its own.
		super.contribute( menu );

		IWireController controller = getControllerFactory().getWireController(); 
		// The controller must be bound to this part before buildContextMenu, because the menu is
		// built for the bound part.
		controller.initEditPart( this );
		controller.buildContextMenu( menu );
	}
	//------------------------------------------------------------------------
	@Override
	public void onOpen(){
		IWireController controller = getControllerFactory().getWireController();	
		// Same binding order as in contribute: initEditPart comes first, then getCommand and
		// refresh act on this part.
		controller.initEditPart( this );
		controller.getCommand();
		controller.refresh();
	}
	//------------------------------------------------------------------------
	public String getDefaultName(){
		return UMLResources.getString( 355 );
	}
	//------------------------------------------------------------------------
	public String getDefaultLabel(){
		return UMLResources.getString( 355 );
	}
	//------------------------------------------------------------------------
	@Override
	public void createEditPolicies() {
		// These policies are installed after the superclass's own. If the superclass also used the
		// connection or graphical node role, the policies set here are the ones left in that role.
		super.createEditPolicies();
		installEditPolicy(
				EditPolicy.CONNECTION_ROLE, new ModelFactory() );
		installEditPolicy(
				EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy() );
	}
	//------------------------------------------------------------------------
	public abstract PolylineConnection createConnectionFigure();
	
	@Override
	public IFigure createFigure(){
		// The figure is whatever the subclass builds in createConnectionFigure.
		return createConnectionFigure();
	}	
	//------------------------------------------------------------------------
}
