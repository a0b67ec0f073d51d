package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

/**
 * Wire part drawn as a dashed polyline with a target decoration and a router.
 */
public class ConnectionEditPart2 extends WireEditPart{

	 
	public static PolylineConnection createDefaultConnection()
	  {
	    PolylineConnection connection = new LorsatorPolylineConnection();
	    connection.setLineStyle(2);
	    return connection;
	  }
	  
	  public PolylineConnection createConnection8()
	  {
	    PolylineConnection connection = new LorsatorPolylineConnection();
	    connection.setLineStyle(2);
	    connection.setTargetDecoration(ConnectionDecorations.createTargetDecoration());
	    connection.setConnectionRouter(getRouterFactory().createRouter());
	    return connection;
	  }

	  @Override
	  public void createEditPolicies()
	  {
	    super.createEditPolicies();
	    // Setting this role to null drops the inherited bendpoint policy, so bendpoints cannot be
	    // edited.
	    installEditPolicy("Connection Bendpoint Policy", null);
	  }

	  @Override
	public IFigure createFigure()
	{
		return createConnection8();
	}
	
}
