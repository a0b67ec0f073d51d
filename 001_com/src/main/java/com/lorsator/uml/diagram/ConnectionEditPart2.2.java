package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class ConnectionEditPart2 extends WireEditPart
{
	public abstract PolylineConnection createConnection3();

	public void notifyWireChanged(Object owner)
	{
		IWireController c = getWireController2();
		c.setEditPart(this);
		c.setOwner(owner);
		c.update();
	}

	@Override
	public void contribute(IMenuManager menu) {
		IWireController c = getWireController2();
		c.setEditPart(this);
		c.fillMenu(menu);
	}

	@Override
	public void onOpen() {
		IWireController c = getWireController2();
		c.setEditPart(this);
		c.open();
		c.update();
	}

	public IWireController getWireController2() {
		return getControllerFactory4().getWireController();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy", new ModelFactory());
		installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
	}

	@Override
	public IFigure createFigure() {
		return createConnection3();
	}
}
