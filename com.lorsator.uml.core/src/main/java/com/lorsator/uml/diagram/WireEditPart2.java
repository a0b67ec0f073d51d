/*
 * Abstract edit part for a wire connection: it routes the context menu and the open action to the
 * wire controller from the controller factory, installs its connection policies, and leaves the
 * figure to subclasses through createConnectionFigure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class WireEditPart2 extends WireEditPart {

	public abstract PolylineConnection createConnectionFigure();
	
	/**
	 * Inherited - Don't override.
	 */
	public void contribute(IMenuManager menuManager) {
		// Inherited menu entries come first; the controller is bound to this part before it adds
		// its own entries.
		super.contribute(menuManager);

		IWireController controller = getControllerFactory().getWireController();
    	controller.initEditPart(this);
    	controller.buildContextMenu(menuManager);
	}
	
	/**
	 * Inherited - Don't override.
	 */
	public void onOpen() {
		// initEditPart runs before getCommand and refresh, the same binding order as in
		// contribute.
		IWireController controller = getControllerFactory().getWireController();
    	controller.initEditPart(this);
    	controller.getCommand();
    	controller.refresh();
	}	
	
	/**
	 * Inherited - Don't override.
	 */
	public void createEditPolicies() {
		super.createEditPolicies();

		// Installed after super, so these two roles hold these policies whatever the parent
		// installed.
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ModelFactory());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
	}
	
	/**
	 * Delegates figure creation to {@link #createConnectionFigure()}.
	 */
	public IFigure createFigure() {		
		return createConnectionFigure();
	}
	
}
