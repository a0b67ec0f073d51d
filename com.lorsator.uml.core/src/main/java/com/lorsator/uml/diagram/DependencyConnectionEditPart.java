/*
 * Draws dependency connections as dashed polylines: a realization gets the generalization
 * arrowhead, and every other dependency gets the plain dependency head. The static factory builds
 * the same look for a connection still being created, keyed on the request's builder, while
 * createConnectionFigure keys on the existing model. The menu, open and update actions each fetch
 * the dependency controller, bind it to this part with initEditPart and then act through it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IDependancyController;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.RealizationEditModelBuilder;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class DependencyConnectionEditPart extends WireEditPart implements EditModelMarker{
	
	/**
	 * The router comes from the wrapper's router factory when the wrapper is a wire, otherwise
	 * from the node's edit model wrapper. A wrapper of any other type throws ClassCastException.
	 */
	public static PolylineConnection createConnectionForRequest(
			CreateConnectionRequest request,
			AbstractGraphicalEditPart wrapper
	) {
		PolylineConnection connection = new LorsatorPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(wrapper instanceof WireEditPart ? 
				((WireEditPart)wrapper).getRouterFactory().getDefaultRouter() : 
					((AbstractNodeEditPart)wrapper).getEditModelWrapper().getDefaultRouter()
		);
		
		// A realization builder in the request gets the generalization decoration, so the creation
		// feedback matches the figure that createConnectionFigure later draws for a
		// RealizationEditModel.
		if(request.getNewObject() instanceof RealizationEditModelBuilder)
			connection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration()); 
		else //all other dependencies
			connection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
		
		return connection;
	}

	
	/**
	 * The model is cast to DependencyEditModel, so a part with any other model throws
	 * ClassCastException before any figure is built.
	 */
	public PolylineConnection createConnectionFigure() {
		DependencyEditModel model = (DependencyEditModel)getModel();
		
		PolylineConnection connection = new LorsatorPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		applyRouter(connection);

		if( model instanceof RealizationEditModel)
			connection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration()); 
		else //all other dependencies
			connection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
		
		return connection;
	}
	
	
	 /**
	  * The controller is bound to this part before the new value is set and the controller is
	  * refreshed.
	  */
	 public void updateDependency(Object newDependencyCode) {
		IDependancyController controller = getControllerFactory().getDependancyController();
		controller.initEditPart(this);
		controller.setModel( newDependencyCode);
		controller.refresh();
	}


	@Override
	public void contribute(IMenuManager menuManager) {
		IDependancyController controller = getControllerFactory().getDependancyController();
		controller.initEditPart(this);
		controller.buildContextMenu(menuManager);
	}


	@Override
	public void onOpen() {
		IDependancyController controller = getControllerFactory().getDependancyController();
		controller.initEditPart(this);
		controller.getCommand();
		controller.refresh();
		
	}

	@Override
	public IFigure createFigure() {
		WireEditModel model = getWireModel();
		// Without a wire model no figure is created, and null is returned.
		if(model == null)
			return null;
		
		// A chop-box anchor is replaced by a fixed-at-edge anchor and locked, and the bounds are
		// refreshed before the connection figure is built.
		if (   model.parseProperties() == AnchorType.CHOP_BOX_LITERAL
			) {
			model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			model.setLocked(true);
			model.refreshBounds();
		}
		
		return createConnectionFigure();
	}
}
