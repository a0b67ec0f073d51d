/*
 * Builds dashed polyline figures for dependency connections: the preview drawn while a connection
 * is being created, and the finished figure bound to a dependency edit model. Realization models
 * and realization builders get the generalization arrowhead, and every other case gets the
 * dependency arrowhead. Menu contribution, opening and reconnection go through a dependency
 * controller taken fresh from the controller factory, which is handed this part through
 * initEditPart before any other call on it.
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

public class DependencyEditPart extends WireEditPart implements EditModelMarker{
	
	public static PolylineConnection createRequestConnection(CreateConnectionRequest request,AbstractGraphicalEditPart sourcePart) {
		PolylineConnection pconnection = new LorsatorPolylineConnection();
		pconnection.setLineStyle(Graphics.LINE_DASH);
		// The router comes from the source part. A source that is neither a WireEditPart nor an
		// AbstractNodeEditPart fails with ClassCastException.
		if(sourcePart instanceof WireEditPart)
			pconnection.setConnectionRouter(((WireEditPart)sourcePart).getRouterFactory().getDefaultRouter());
		else
			pconnection.setConnectionRouter(((AbstractNodeEditPart)sourcePart).getEditModelWrapper().getDefaultRouter());
		// The arrowhead follows the kind of object the request will create, not the source part,
		// so a realization preview already looks like a generalization.
		if (request.getNewObject() instanceof RealizationEditModelBuilder)
			pconnection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
		else
			pconnection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
		return pconnection;
	}

	public PolylineConnection createConnectionFigure() {
		// The model must be a DependencyEditModel, or this cast throws ClassCastException.
		DependencyEditModel dependency = (DependencyEditModel) getModel();
		PolylineConnection pconnection = new LorsatorPolylineConnection();
		pconnection.setLineStyle(Graphics.LINE_DASH);
		applyRouter(pconnection);
		if (dependency instanceof RealizationEditModel)
			pconnection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
		else
			pconnection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
		return pconnection;
	}
	
	/**
	 * The order matters: the controller is bound to this part before it receives the new model,
	 * and refresh runs last so it sees both.
	 */
	public void reconnectDependency(Object model){
		IDependancyController control = getControllerFactory().getDependancyController();
		control.initEditPart(this);
		control.setModel(model);
		control.refresh();
	}

	
	@Override
	public void contribute(IMenuManager manager) {
		IDependancyController control = getControllerFactory().getDependancyController();
		control.initEditPart(this);
		control.buildContextMenu(manager);
		
	}

	@Override
	public void onOpen() {
		IDependancyController control = getControllerFactory().getDependancyController();
		control.initEditPart(this);
		control.getCommand();
		control.refresh();
	}
	
	@Override
	public IFigure createFigure() {
		WireEditModel wire = getWireModel();
		// With no wire model, no figure is built and null goes back to the caller.
		if (wire==null)
			return null;
		// chop-box anchors are replaced by locked fixed-at-edge anchors
		if (wire.parseProperties() == AnchorType.CHOP_BOX_LITERAL) {
			wire.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			wire.setLocked(true);
			// Bounds are refreshed after the anchor type and lock change, so they are computed
			// from the new fixed-at-edge anchors.
			wire.refreshBounds();
		}
		return createConnectionFigure();
	}

}
