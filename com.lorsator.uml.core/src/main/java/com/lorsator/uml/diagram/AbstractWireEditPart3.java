/*
 * Base wire edit part that takes its line figure from a subclass and passes context menu building
 * and open handling to the wire controller from the controller factory. Before any other call,
 * each fetched controller is bound to this part with initEditPart. On open it then calls
 * getCommand and refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractWireEditPart3 extends WireEditPart {

	public abstract PolylineConnection createConnectionFigure();
	
	@Override
	public void contribute(IMenuManager manager) {
		super.contribute(manager);
		// initEditPart runs before buildContextMenu, so the menu is built with this part already
		// set on the controller.
		IWireController classForm = getControllerFactory().getWireController();
		classForm.initEditPart(this);
		classForm.buildContextMenu(manager);
	}
	
	@Override
	public void onOpen() {
		IWireController classForm = getControllerFactory().getWireController();
		classForm.initEditPart(this);
		classForm.getCommand();
		classForm.refresh();
	}	
 
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy", new ModelFactory());
		installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
	}

	/**
	 * Returns the figure used for this EditPart. The Figure is responsible for visuals only.
	 */
	@Override
	public IFigure createFigure() {
		// Subclasses choose the connection figure through createConnectionFigure; this method only
		// forwards to it.
		return createConnectionFigure();
	}
	
	public String getHelpText() {
		// Help text and tooltip read the same resource entry, so they always show the same string.
		return UMLResources.getString(355);
	}

	public String getTooltipText() {
		return UMLResources.getString(355);
	}
	
}
