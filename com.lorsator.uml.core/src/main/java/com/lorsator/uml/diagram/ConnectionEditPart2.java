package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

/**
 * Wire part drawn as a dashed polyline with a target decoration and a router. Subclasses draw
 * their own connection through createConnectionFigure and name their own wire controller.
 */
public class ConnectionEditPart2 extends WireEditPart{

	 
	public static PolylineConnection createDefaultConnection()
	  {
	    PolylineConnection connection = new LorsatorPolylineConnection();
	    connection.setLineStyle(Graphics.LINE_DASH);
	    return connection;
	  }
	  
	  public PolylineConnection createDependencyConnection()
	  {
	    PolylineConnection connection = new LorsatorPolylineConnection();
	    connection.setLineStyle(Graphics.LINE_DASH);
	    connection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
	    connection.setConnectionRouter(createRouter());
	    return connection;
	  }

	/**
	 * The connection figure of this part: the dashed, decorated connection of createDependencyConnection
	 * unless a subclass draws its own.
	 */
	public PolylineConnection createConnectionFigure()
	{
		return createDependencyConnection();
	}

	public void notifyWireChanged(Object owner)
	{
		IWireController c = getWireController();
		c.initEditPart(this);
		c.setModel(owner);
		c.refresh();
	}

	@Override
	public void contribute(IMenuManager menu) {
		IWireController c = getWireController();
		c.initEditPart(this);
		c.buildContextMenu(menu);
	}

	@Override
	public void onOpen() {
		IWireController c = getWireController();
		c.initEditPart(this);
		c.getCommand();
		c.refresh();
	}

	public IWireController getWireController() {
		return getControllerFactory().getWireController();
	}

	  @Override
	  public void createEditPolicies()
	  {
	    super.createEditPolicies();
	    installEditPolicy("ConnectionEditPolicy", new ModelFactory());
	    installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
	    // Setting this role to null drops the inherited bendpoint policy, so bendpoints of the
	    // connection drawn by this class cannot be edited; subclasses that draw their own keep it.
	    if (getClass() == ConnectionEditPart2.class)
	      installEditPolicy("Connection Bendpoint Policy", null);
	  }

	  @Override
	public IFigure createFigure()
	{
		return createConnectionFigure();
	}
	
}
