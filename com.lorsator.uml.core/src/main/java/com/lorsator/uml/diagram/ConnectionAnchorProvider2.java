/*
 * Supplies Draw2D connection anchors and wire-end models for one node edit part. createAnchorFor
 * turns a request into a position relative to the figure, and resolveAnchor passes it to the
 * subclass's computeAnchor, which builds the anchor. On reconnect the anchor type follows the
 * opposite wire end; on creation it comes from the user preference. By default the source and
 * target anchor lists are one lazily built list holding a single chopbox anchor on the part's
 * figure, so findNearestAnchor sees more only when a subclass overrides them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.LorsatorAnchor;
import com.pelteno.diagrams.AnchorType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public abstract class ConnectionAnchorProvider2 implements ConnectionAnchorProvider {

	/**
	 * Built on the first call of getDefaultAnchors and reused after that.
	 */
	public List anchors;
	public NodeEditPart editPart;

	public ConnectionAnchorProvider2(NodeEditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * @param request
	 *            the Request object for the connection creation
	 * @return the source anchor kind
	 */
	public static AnchorType getSourceAnchorKind(Request request) {
		AnchorType kind = null;

		// A reconnect request must carry a WireEditPart whose model is a WireEditModel; otherwise
		// the casts fail.
		if (request instanceof ReconnectRequest) {
			//	reconnecting at source, preserve kind of target anchor  
			ConnectionEditPart connection = ((ReconnectRequest)request).getConnectionEditPart();
			WireEndEditModel target = ((WireEditModel)((WireEditPart)connection).getModel()).getTargetEnd();
			kind = target.getAnchorType();
		} else {
			//	creating a new connection
			kind = UMLPreferences.getWireEndAnchorKind();
		}

		return kind;
	}
	
	/**
	 * @param request
	 *            the Request object for the connection creation
	 * @return the destination anchor kind
	 */
	public static AnchorType getTargetAnchorKind(Request request) {
		AnchorType kind = null;

		if (request instanceof ReconnectRequest) {
			//	reconnecting at target, preserve kind of source anchor  
			ConnectionEditPart connection = ((ReconnectRequest)request).getConnectionEditPart();
			WireEndEditModel source = ((WireEditModel)((WireEditPart)connection).getModel()).getSourceEnd();
			kind = source.getAnchorType();
		} else {
			//	creating a new connection
			kind = UMLPreferences.getWireEndAnchorKind();
		}

		return kind;
	}
	
	/**
	 * Passes the wire end's stored center and anchor type to computeAnchor; a LorsatorAnchor also
	 * receives the end's locator so its placement follows the stored end.
	 */
	public ConnectionAnchor createAnchor(WireEndEditModel wireEnd, EndpointSide side) {
		// The wire end's parent must be its WireEditModel.
		ConnectionAnchor anchor = computeAnchor(wireEnd.getCenter2(), wireEnd.getAnchorType(), 
				(WireEditModel)wireEnd.getParent(), side);
		if (anchor instanceof LorsatorAnchor) {
			((LorsatorAnchor)anchor).setConnectorLocator(wireEnd.getLocator());
		}
		
		return anchor;
	}

	public WireEndEditModel createEndModel(ConnectionAnchor anchor, WireEditModel wire, EndpointSide side) {
		// compute new relative position of connection
		Point refPoint = new Point(anchor.getReferencePoint());
		// and translate it relatively to this 
		TranslationUtils.translateToRelative(getFigure(), refPoint);
		// The anchor's reference point is copied and made relative to this part's figure before
		// the factory creates the end for the wire, so the stored position is in the figure's
		// local coordinates.
		WireEndEditModel newWire = ((GraphicalEditModel)editPart.getModel()).getDomainFactory().getEditModelFactory()
				.createWireEnd(wire);
		newWire.setPosition(refPoint);
		return newWire;
	}

	public IFigure getFigure() {
		return editPart.getFigure();
	}
	
	public abstract ConnectionAnchor computeAnchor(Point refPoint, AnchorType anchorType, 
			WireEditModel wire, EndpointSide side);

	public List getSourceAnchors() {
		return getDefaultAnchors();
	}

	public ConnectionAnchor getSourceAnchor(CreateConnectionRequest request) {
		// Source requests use EndpointSide.TARGET and target requests use EndpointSide.SOURCE; the
		// side goes to computeAnchor unchanged. Create requests pass no wire, while reconnect
		// requests pass the wire being moved.
		return createAnchorFor(request, getSourceAnchorKind(request), null, EndpointSide.TARGET);
	}

	public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request) {
		return createAnchorFor(request, getSourceAnchorKind(request), getReconnectModel(request), EndpointSide.TARGET);
	}

	/* 
	 * Default implementation of ConnectionAnchorProvider interface
	 */
	public List getTargetAnchors() {
		return getDefaultAnchors();
	}

	public ConnectionAnchor getTargetAnchor(CreateConnectionRequest request) {
		return createAnchorFor(request, getTargetAnchorKind(request), null, EndpointSide.SOURCE);
	}

	public ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest request) {
		return createAnchorFor(request, getTargetAnchorKind(request), getReconnectModel(request), EndpointSide.SOURCE);
	}

	public ConnectionAnchor findNearestAnchor(Point refPoint, WireEditModel wire) {
		ConnectionAnchor nearestAnchor = null;
		// Distances are squared, which keeps their order without a square root. The strict
		// less-than keeps the first anchor on a tie, and source anchors are checked before target
		// anchors. With no anchors the result is null.
		long distance = Long.MAX_VALUE;
		for (Iterator it = getSourceAnchors().iterator(); it.hasNext(); ) {
			ConnectionAnchor anchor = (ConnectionAnchor)it.next();
			long currDistance = refPoint.getDistance2(anchor.getLocation(refPoint));
			if (currDistance < distance) {
				distance = currDistance;
				nearestAnchor = anchor;
			}
		}
		for (Iterator it = getTargetAnchors().iterator(); it.hasNext(); ) {
			ConnectionAnchor anchor = (ConnectionAnchor)it.next();
			long currDistance = refPoint.getDistance2(anchor.getLocation(refPoint));
			if (currDistance < distance) {
				distance = currDistance;
				nearestAnchor = anchor;
			}
		}
		return nearestAnchor;
	}

	public List getDefaultAnchors() {
		// The source and target lists share this one list, so a change to it affects both.
		if (anchors == null) {
			anchors = new ArrayList();
			ConnectionAnchor anchor = new LorsatorChopboxAnchor(editPart.getFigure());
			anchors.add(anchor);
		}
		return anchors;
	}
	
	public Object getEditModel() {
		return editPart.getModel();
	}

	public ConnectionAnchor resolveAnchor(Point location, AnchorType kind, WireEditModel wireModel, EndpointSide side) {
		//	if nothing else overrides provider in subclass return simple anchor
		return computeAnchor(location, kind, wireModel, side);
	}

	public ConnectionAnchor createAnchorFor(Request request, AnchorType anchor, WireEditModel wire, EndpointSide side) {
		Point position = null;

		// Example for a figure at (10, 20) sized 100 by 51: the fallback point is (110, 45), the
		// middle of the right edge, with the height halved by integer division.
		if (request instanceof CreateConnectionRequest) {

			int paneX;
			int paneY;
			int absolutX;
			int absolutY;
			
			paneX = editPart.getFigure().getBounds().x;
			paneY = editPart.getFigure().getBounds().y;
			absolutX = paneX + editPart.getFigure().getBounds().width;
			absolutY = paneY + editPart.getFigure().getBounds().height / 2;

			// without a location, start from the middle of the right edge of the figure
			if (((CreateConnectionRequest) request).getLocation() == null) {
				position = new Point(absolutX, absolutY);
			} else {
				// The location is copied so the relative translation below leaves the request's
				// own point unchanged.
				position = new Point(((CreateConnectionRequest) request).getLocation());
			}
		} else {
			// Any other request must be a DropRequest; ReconnectRequest is one.
			position = new Point(((DropRequest) request).getLocation());
		}

		TranslationUtils.translateToRelative(getFigure(), position);

		return resolveAnchor(position, anchor, wire, side);
	}

	public WireEditModel getReconnectModel(ReconnectRequest request) {
		ConnectionEditPart connEP = request.getConnectionEditPart();
		WireEditModel result = (WireEditModel)((WireEditPart)connEP).getModel();
		
		return result;
	}

}
