/*
 * A GEF connection edit part that draws a wire and also acts as an end point that other
 * connections can attach to. It listens to its wire edit model, registered in activate and removed
 * in deactivate, and to the figure's connectionRouter property. propertyChange maps each property
 * name to a router swap, new bendpoint constraints, a connection refresh or a visual refresh.
 * Anchors for connections that attach to the wire measure a distance from whichever end of the
 * polyline is nearer. The lower half places a port on a source node: it collects the centers of
 * the target ports, sorts them by side of the node's bounds, and tries the right, bottom, left and
 * top sides in turn for a gap wide enough.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.standard.LorsatorConnectionEditPart;
import com.lorsator.uml.standard.LorsatorSelectEditPartTracker;
import com.lorsator.uml.ui.diagrams.menu.MenuContributor;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationClassLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.figures.anchor.WireFixedConnectionAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.WireFixedMiddleConnectionAnchor;
import com.lorsator.uml.uml2.ui.editors.command.StereotypeEditPolicy;
import com.lorsator.uml.user.color.ColorManager;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.util.message.LogModules;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;

public class WireEditPart extends LorsatorConnectionEditPart implements
		MenuContributor {

	/**
	 * Receives selection changes through applySelection, which calls its setFigureVisible; a
	 * WireEndCollector unless setDelegate replaces it.
	 */
	private FigureVisibilityListener delegate = new WireEndCollector();

	/**
	 * Shared static colors built once when the class loads.
	 */
	public static final Color highlightColor = SystemResourcesManager
			.colorFromRgb(0, 74, 168);
	public static final Color defaultColor = SystemResourcesManager
			.colorFromRgb(0, 0, 0);

	/**
	 * Delegate method to determine if the ConnectionEditPart is connected to a
	 * given ConnectionEditPart.
	 * 
	 * @param anotherConnection
	 *            The Editpart in question
	 * @return true if it is connected
	 */
	public boolean isConnectedTo(ConnectionEditPart anotherConnection) {
		// The search starts from the other connection and walks through its source and target
		// connections looking for this part.
		return hasConnectionPath(anotherConnection, this);
	}

	public RouterFactory getRouterFactory() {
		// createRouter asks this factory for a router matching the model's router type.
		return RouterFactory.getRuntime(getWireModel());
	}
	  public DragTracker
	  getDragTracker( Request request )
	  {
	    // Return an instance of LorsatorSelectEditPartTracker here, not the standard SelectEditPartTracker.
	    return( new LorsatorSelectEditPartTracker( this ) );
	  }	
	  public IJavaElement getJavaElement() {
		  
		  // Yields the model element only when it is an IJavaElement, and null for any other
		  // element.
		  Object element = ((WireEditModel)getModel()).getModelElement();
		  if (element instanceof IJavaElement )
			  return (IJavaElement)element;
		  else
			  return null;
	  }
	  public Object getModelObject() {
		  return ((WireEditModel)getModel()).getRepresentedElement();
	  }
	
	  /**
	   * Undo of a removal follows the editability of the wire model.
	   */
	  public boolean 
	  isModelRemovalUndoable( ) { return( getWireModel().isEditable() ); }
	  public ConnectionAnchor getSourceConnectionAnchor() {
		  return super.getSourceConnectionAnchor();
	  }
	  
	/**
	 * Anchor for a connection whose source end lies on this wire. The end's center2 is taken as an
	 * offset, and its length becomes the distance along the wire; for example (30,40) gives 50.
	 * The end's isVisible5 flag picks which end of this wire that distance is measured from.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connection) {
		WireFixedConnectionAnchor source = new WireFixedConnectionAnchor(
				getFigure());
		WireEndEditModel sourceEnd = ((WireEditModel) connection.getModel())
				.getSourceEnd();
		Point location = sourceEnd.getCenter2();

		int distance = (int) Math.sqrt((long) (location.x * location.x)
				+ location.y * location.y);
		source.setDistance(distance);

		if (sourceEnd.isVisible5()) {
			source.setAttachSource();
		} else {
			source.setAttachTarget();
		}
		return source;
	}

	/**
	 * Returns null for a reconnect whose connection already reaches this wire through connections,
	 * so no anchor is offered there. Otherwise the drop location is compared with both ends of the
	 * polyline by squared distance, and the anchor sits on the nearer end at the true distance.
	 * For example, with start (0,0), end (100,0) and a drop at (90,0), the squared distances are
	 * 8100 and 100, so the anchor attaches to the target end at distance 10. On a tie the source
	 * end is used.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		int sourceDistance, targetDistance;
		if ((request instanceof ReconnectRequest)
				&& isConnectedTo(((ReconnectRequest) request)
						.getConnectionEditPart())) {
			return null;
		}
		// Every request other than the rejected reconnect is cast to DropRequest, so callers must
		// pass requests that carry a location.
		DropRequest dr = (DropRequest) request;
		Point location = new Point(dr.getLocation());

		Connection c = getConnectionFigure();
		WireFixedConnectionAnchor anchor = new WireFixedConnectionAnchor(c);
		PointList list = c.getPoints();
		Point start = list.getFirstPoint();
		Point end = list.getLastPoint();
		sourceDistance = start.getDistance2(location);
		targetDistance = end.getDistance2(location);

		if (sourceDistance > targetDistance) {
			anchor.setDistance((int) Math.sqrt(targetDistance));
			anchor.setAttachTarget();
		} else {
			anchor.setDistance((int) Math.sqrt(sourceDistance));
			anchor.setAttachSource();
		}
		return anchor;
	}

	public ConnectionAnchor getTargetConnectionAnchor() {
		return super.getTargetConnectionAnchor();
	}
	/**
	 * Same as the source variant, but reads the connection's target end.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		WireFixedConnectionAnchor source = new WireFixedConnectionAnchor(
				getFigure());
		WireEndEditModel end = ((WireEditModel) connection.getModel())
				.getTargetEnd();
		Point location = end.getCenter2();

		int distance = (int) Math.sqrt((long) (location.x * location.x)
				+ location.y * location.y);
		source.setDistance(distance);
		if (end.isVisible5()) {
			source.setAttachSource();
		} else {
			source.setAttachTarget();
		}
		return source;
	}
	  /**
	   * Same nearest-end rule as getSourceConnectionAnchor(Request). There is one extra case: a
	   * new connection from a class whose object is an association-class link gets a middle anchor
	   * instead.
	   */
	  public ConnectionAnchor getTargetConnectionAnchor( Request request ) {
			int sourceDistance, targetDistance;
			if ((request instanceof ReconnectRequest)
					&& isConnectedTo(((ReconnectRequest) request)
							.getConnectionEditPart())) {
				return null;
			}
			if (request instanceof CreateConnectionRequest) {
				CreateConnectionRequest create_request = (CreateConnectionRequest) request;
				if (create_request.getSourceEditPart().getModel() instanceof ClassEditModel
						&& create_request.getNewObject() instanceof AssociationClassLinkEditModelBuilder) {
					return (new WireFixedMiddleConnectionAnchor(
							getConnectionFigure()));
				}
			}
			DropRequest dr = (DropRequest) request;
			Point location = new Point(dr.getLocation());

			Connection c = getConnectionFigure();
			WireFixedConnectionAnchor anchor = new WireFixedConnectionAnchor(c);
			PointList list = c.getPoints();
			Point start = list.getFirstPoint();
			Point end = list.getLastPoint();
			sourceDistance = start.getDistance2(location);
			targetDistance = end.getDistance2(location);

			if (sourceDistance > targetDistance) {
				anchor.setDistance((int) Math.sqrt(targetDistance));
				anchor.setAttachTarget();
			} else {
				anchor.setDistance((int) Math.sqrt(sourceDistance));
				anchor.setAttachSource();
			}
			return anchor;
		}

	public WireEditModel getWireModel() {
		return (WireEditModel) getModel();
	}

	public void setDelegate(FigureVisibilityListener delegate) {
		this.delegate = delegate;
	}

	public FigureVisibilityListener getDelegate() {
		return this.delegate;
	}

	public void activate() {
		super.activate();
		// Registered after super.activate and removed in deactivate before super.deactivate, so
		// events reach this part only while it is active.
		getWireModel().addPropertyListener(this);
	}

	public void activateFigure() {
		super.activateFigure();
		// draw2d fires a router change on the figure under this name, so it reaches the first
		// branch of propertyChange.
		getFigure().addPropertyChangeListener("connectionRouter", this);
	}

	public void deactivate() {
		getWireModel().removePropertyListener(this);
		super.deactivate();
	}

	public void deactivateFigure() {
		getFigure().removePropertyChangeListener("connectionRouter", this);
		super.deactivateFigure();
	}
	/**
	 * Does nothing without a model; otherwise the delegate decides what to show for the given
	 * state.
	 */
	public void applySelection(boolean state) {
			if (getModel() != null) {
			  getDelegate().setFigureVisible(this, state);
		  }
	}

	/**
	 * Creates a model end for an anchor whose reference point is closer to one end of this wire.
	 * The location is stored relative to that end. For example, with start (10,10), end (200,10)
	 * and reference (190,15), the end is nearer, so the location is (-10,5) and visible4 is false.
	 * For the start it is true, and a tie counts as the start.
	 */
	public final WireEndEditModel createWireEnd(
			ConnectionAnchor targetConnection, EndpointSide endpointSide) {

		Point where = new Point(targetConnection.getReferencePoint());
		WireEditModel wire = (WireEditModel) getModel();
		WireEndEditModel wireEnd = wire.getDomainFactory().getEditModelFactory().createWireEnd(wire);
		wireEnd.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
		
		PointList points = (getConnectionFigure()).getPoints();
		Point startPoint =  points.getFirstPoint();
		Point endPoint = points.getLastPoint();

		if (startPoint.getDistance2(where) > endPoint.getDistance2(where)) {
			// End
			
			where.translate(-endPoint.x, -endPoint.y);
			wireEnd.setLocation(where);
			wireEnd.setVisible4(false);
		} else {
			// Start
			where.translate(-startPoint.x, -startPoint.y);
			wireEnd.setLocation(where);
			wireEnd.setVisible4(true);
		}
		return wireEnd;
	}
	public void contribute(IMenuManager menu) {
	}
	public void onOpen() {
		
	}
	/**
	 * An open request runs onOpen, which is empty here, and every request, open ones included, is
	 * still passed to super.
	 */
	public void performRequest(Request request) {
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			onOpen();
		}
		super.performRequest(request);
	}
	public void propertyChange(PropertyChangeEvent evt) {
		// Dispatches on the property name. The first matching branch wins, and unknown names are
		// only logged.
		String prop = evt.getPropertyName();
		
		LogManager.logModule(LogModules.VIEW_MODULE,"WireEditPart: " + prop );

		/* If the router changed, notify the routing policy */
		if (Connection.PROPERTY_CONNECTION_ROUTER.equals(prop)) {

			// Constraints are rebuilt before the bendpoint policy is swapped, since both depend on
			// the model's router type.
			updateBendpoints();
			updateBendpointPolicy();
		} else if ("Wire.router.bendpoint".equals(prop)) {
			updateBendpoints();
		} else if ("Wire.router.source".equals(prop) || "Model.outputs"
				.equals(prop)) {
			// Source connections of this part are the wire's labels, so they are rebuilt before
			// the general refresh.
			refreshSourceConnections();
			refresh();
		} else if ("Wire.router.target".equals(prop)
				|| "Model.inputs".equals(prop)) {
			// Target connections are the wire's links.
			refreshTargetConnections();
			refresh();
		} else if ("Model.size".equals(prop) || "Model.location".equals(prop)) {
			refresh();
			// The figure is validated first so that its point list reflects the new size or
			// location before syncBendpoints copies it into the model.
			getPolylineFigure().validate();
			syncBendpoints();
		} else if ("Model.layout.wire".equals(prop)) {
			refreshLayout();
		} else if ("Wire.router".equals(prop)) {
			// "Wire.router" is the model's router choice, unlike the figure's connectionRouter
			// handled above.
			updateRouter();
		} else if ("View".equals(prop))
			refreshVisuals();
	}
	/**
	 * Pushes the figure's current point list to the wire model and to both of its ends.
	 */
	public void syncBendpoints() {
		PointList points = getPolylineFigure().getPoints();
		getWireModel().setPoints(points);
		getWireModel().getSourceEnd().setPoints(points);
		getWireModel().getTargetEnd().setPoints(points);
	}

	public ConnectionRouter createRouter() {
		WireEditModel wire = getWireModel();
		return getRouterFactory().getRouter(wire.getRouterType());
	}
	/**
	 * Casts the model to SchemaEditModel, so it assumes the wire model is one.
	 */
	public IControllerFactory getControllerFactory() {
		return ((SchemaEditModel) getModel()).getDomainFactory()
				.getControllerFactory();
	}
	public List getModelChildren() {
		return ((GraphicalEditModel) getModel()).getChildren();
	}

	/**
	 * The wire's labels are connections that start on this wire, and its links are connections
	 * that end on it.
	 */
	public List getModelSourceConnections() {
		return ((WireEditModel) getModel()).getLabels();
	}

	public List getModelTargetConnections() {
		return ((WireEditModel) getModel()).getLinks();
	}

	public void applyRouter(PolylineConnection connection) {
		connection.setConnectionRouter(createRouter());
	}

	public PolylineConnection getPolylineFigure() {
		return (PolylineConnection) getFigure();
	}

	/**
	 * Created lazily. createFigure returns null when there is no model, in which case figure stays
	 * null and the next call tries again.
	 */
	public IFigure getFigure() {
		if (figure == null)
			setFigure(createFigure());
		return figure;
	}

	/**
	 * Reuses a part already in the viewer's registry for this model. Otherwise wire models are
	 * built by the viewer's factory, which must be a WireEditPartFactory, and anything else goes
	 * to super.
	 */
	public ConnectionEditPart createConnection(Object model) {
		EditPartViewer viewer = getRoot().getViewer();
		ConnectionEditPart label = (WireEditPart) viewer.getEditPartRegistry()
				.get(model);
		if (label == null) {
			if (model instanceof WireEditModel) {
				label = ((WireEditPartFactory) viewer.getEditPartFactory())
						.createConnectionEditPart((WireEditModel) model);
			} else {
				label = super.createConnection(model);
			}
		}
		return label;
	}
	/**
	 * The model must already be set, because updateBendpointPolicy reads its router type.
	 */
	public void createEditPolicies() {
		
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE , new WireEndpointEditPolicy());
		// Delegate to bendpoint traffic to a routing specific policy
		updateBendpointPolicy();
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new WireConnectionEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,new SelectedColorProperty());
		// A separate WireConnectionEditPolicy instance also serves the node role, so requests from
		// connections attaching to this wire reach it.
		installEditPolicy( EditPolicy.GRAPHICAL_NODE_ROLE,new WireConnectionEditPolicy());
		installEditPolicy(SelectionRequestConstants.LORSATOR_DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
		installEditPolicy("StereotypableEditPart", new StereotypeEditPolicy());
	}

 	public IFigure createFigure() {
		if (getWireModel() != null) {
			return (WireFigureFactory.createWireConnection(getWireModel()));
		} else {
			return (null);
		}
	}

	/**
	 * Called whenever something triggers updating the figure's layout.
	 */
	public void refreshLayout() {
		applySelection(false);
	}

	/**
	 * Bendpoints can be edited only under the manual router; installing null clears the role for
	 * every other router.
	 */
	public void updateBendpointPolicy() {
		if (getWireModel().getRouterType() == RouterType.MANUAL_LITERAL) {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
					new BendpointEditPolicy2());
		} else {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
		}

	}

	/**
	 * Rebuilds the routing constraint only for the manual router; other routers keep whatever
	 * constraint the figure already has.
	 */
	public void updateBendpoints() {
		if (getWireModel().getRouterType() != RouterType.MANUAL_LITERAL) {
			return;
		}
		List bendpoints = getWireModel().getBendpoints();
		List routingConstraints = new ArrayList();
		RelativeBendpoint bendpoint;
		WireBendpoint model = null;
		for (int i = 0; i < bendpoints.size(); i++) {
			model = (WireBendpoint) bendpoints.get(i);
			bendpoint = new RelativeBendpoint(getConnectionFigure());
			// setRelativeDimensions(Dimension, Dimension) takes first the
			// dimension from the source anchor to the bendpoint and second the
			// dimension from the bendpoint to the target anchor.
			bendpoint.setRelativeDimensions(model.getSize(), model
					.getRelativeDimension());
			// Spreads the weights evenly between the ends. With three bendpoints they are 0.25,
			// 0.5 and 0.75.
			bendpoint.setWeight((i + 1) / ((float) bendpoints.size() + 1));
			routingConstraints.add(bendpoint);
		}
		// Replaces the whole constraint list, so bendpoints removed from the model disappear from
		// the figure.
		getConnectionFigure().setRoutingConstraint(routingConstraints);
	}

	public void updateRouter() {
		PolylineConnection connection = getPolylineFigure();
		ConnectionRouter router = createRouter();
		connection.setConnectionRouter(router);
		// Invalidating makes the new router recompute the route on the next layout.
		router.invalidate(connection);
	}

	/**
	 * Refreshes the visual aspects of this, based upon the value of the
	 * underlying model.
	 */
	public void refreshVisuals() {
		  
		  // Bendpoints are refreshed before styling. The model's preferred width becomes the line
		  // width of the connection and of every PolylineDecoration child, so arrowheads match the
		  // line.
		  super.refreshVisuals();
		  updateBendpoints();
		  WireEditModel wire = getWireModel();
		 
		PolylineConnection figure = getPolylineFigure();				
		Color color = ColorManager.getStyleColor(wire);
		figure.setForegroundColor(color);
		Shape conn = (Shape)getFigure();
		conn.setLineWidth(wire.getPreferredSize().width );
		IFigure connFigure= getFigure();
		List figPoly = connFigure.getChildren();
		for (Object object : figPoly) {
			if (object instanceof PolylineDecoration) {
				((PolylineDecoration)object).setLineWidth(wire.getPreferredSize().width);
			}
		}
		refreshChildEditParts ();
	}
	/**
	 * Refreshes each child edit part in the order of getChildren.
	 */
	public void refreshChildEditParts () {
		EditPart part ;
		for (Object object : getChildren()) {
			part = (EditPart)object;
			part.refresh();
		}
	}
	/**
	 * Depth-first search over both the source and target connections of each part, comparing by
	 * identity.
	 */
	private static boolean hasConnectionPath(ConnectionEditPart source,
			ConnectionEditPart target) {

		Iterator iter = source.getSourceConnections().iterator();
		ConnectionEditPart part;
		while (iter.hasNext()) {
			part = (ConnectionEditPart) iter.next();
			if (part == target)
				return true;
			if (hasConnectionPath(part, target))
				return true;
		}
		iter = source.getTargetConnections().iterator();
		while (iter.hasNext()) {
			part = (ConnectionEditPart) iter.next();
			if (part == target)
				return true;
			if (hasConnectionPath(part, target))
				return true;
		}
		return false;
	}
	
	/**
	 * Places one port of the source node. Only wire connections count, and with a single one
	 * nothing moves. The points and nodes lists stay parallel, so index i of each refers to the
	 * same target port.
	 */
	public void layoutPorts () {
		
		List dot;
		List nodes = new ArrayList ();
		List rightSops = new ArrayList();
		ArrayList leftSops = new ArrayList();
		List topSops = new ArrayList ();
		List bottomSops = new ArrayList ();
		
		NodeEditPart3 source = (NodeEditPart3)((WireConnectionEditPart)this).getSource();
		
		
        dot = filterConnections(source, source.getSourceConnections());
        if (dot.size() == 1) return;
        
        //Gather data from all outgoing connections.
        List points = collectTargetPoints(dot, nodes);
		
	   //Handle Self-Connections here. Origin and destination are on the same port, so shift the destination.
        if (points.size() == 2) {
            if (((Point)points.get(0)).equals(points.get(1))) {
            	Point newPoint = adjustPoint(source, (Point) points.get(0));
            	PortEditModel model = (PortEditModel) ((PortEditPart)nodes.get(1)).getModel();
            	model.setLocation(newPoint);
				model.setVisible(true);
            }
            return;
        }
        //Not self-connection:
        else if (points.size() > 2){
			int max = 16;

			if (points.size() > 2) {

				partitionPoints(rightSops, leftSops, topSops, bottomSops,
						source, points);

				if (!rightSops.isEmpty()) {
					/*
					 * ---------------------------- RIGHT SIDE ----------------------
					 */
					rightSops = this.sortByAscendingY(rightSops);

					PortEditModel model = null;
					// The port that moves is the one belonging to the last collected point.
					model = (PortEditModel) ((PortEditPart) nodes.get(points.size() - 1))
							.getModel();
					int height = ((Point) rightSops.get(0)).y;
					// If the two topmost right-side points are more than 16 apart, the port goes
					// level with the topmost one.
					if (rightSops.size() > 1 && ((Point) rightSops.get(1)).y - height > max) {
						model.setLocation(new Point(getRight(source) - 10, height));
						model.setVisible(true);
						return;
					} else {
						// Each gap is measured to the next point, or to the node's bottom after
						// the last. A gap of at least 34 takes the port 17 below its upper point.
						// For example, points at y 20 and 70 give a gap of 50, so the port goes to
						// y 37. If no gap fits, the bottom side is tried.
						for (int i = 0; i < rightSops.size(); i++) {
							int diff = 0, low, hi, bottom = getBottom(source);
							hi = ((Point) rightSops.get(i)).y;

							if (i + 1 < rightSops.size())
								bottom = ((Point) rightSops.get(i + 1)).y;

							if (bottom - hi < 0) {
								diff = hi - bottom;
								low = bottom;
								hi = low;
							} else {
								low = hi;
								diff = bottom - hi;
								hi = bottom;
							}

							if (diff >= 2 * max + 2) {
								model.setLocation(new Point(getRight(source) - 10,
										low + max + 1));
								model.setVisible(true);
								return;
							} else if (i == rightSops.size() - 1) {
								bottomSops = this.sortByDescendingX(bottomSops);
								placeRightPort(model, bottomSops, source,
										leftSops, topSops);
							}
						}
					}
				}

			}
		}
	}
	
	/**
	 * Tries the bottom side, with points sorted by descending x. With no points, or a gap of at
	 * least 43 from the right edge to the rightmost point, the port goes near the bottom-right
	 * corner.
	 */
	public void placeRightPort (PortEditModel model, List bottomSops, NodeEditPart3 source, List leftSops, List topSops) {
		
		int max = 16;
		/*---------------------------- BOTTOM SIDE ----------------------*/
		/*
		 * All cases where 3 or more connections are concerned fall 
		 * in this case.
		 */
		
		/*
		 * If there is no node on the bottom side, it's quite easy to
		 * put the port at the bottom.
		 */
		if (bottomSops.isEmpty()) {
			model.moveTo(getRight(source)-26, getBottom(source)-10);
			model.setVisible(true);
			return;
		}
		//Get the first point on the bottom side.
		int right = ((Point) bottomSops.get(0)).x; 
		if (getRight(source) - right >= 2 * max + 11) {
			model.moveTo(getRight(source)-26, getBottom(source)-10);
			model.setVisible(true);
			return;
		} else {
			/*There are points on the bottom side*/
			
			/*Go through the points and find one that has enough space
			 around it to put the port*/
			for (int i = 0; i < bottomSops.size(); i++) {
				int diff = 0, low = getLeft(source), hi;
				
				/*Get the x-value of the current point*/
				hi = ((Point) bottomSops.get(i)).x;
				if (i + 1 < bottomSops.size())
					low = ((Point) bottomSops.get(i + 1)).x;
				
				if (hi > low) {
					diff = hi - low;
				} else {
					diff = low - hi;
					hi = low;
				}
				if (diff >= 2 * max + 2) {
					model.setLocation(new Point(hi - max - 2, getBottom(source)-10));
					model.setVisible(true);
					return;
				}
				/*There was no suitable point, so move to the
				 * next layout strategy*/
				else if (i == bottomSops.size() - 1) {
					leftSops = this.sortByDescendingY(leftSops);
					placeBottomPort(model, leftSops, source, topSops);
				}
			}
		}
	}
	
	/**
	 * Tries the left side, with points sorted by descending y. With no points, or at least 33 free
	 * above the bottom edge, the port goes near the bottom-left corner.
	 */
	public void placeBottomPort (PortEditModel model, List leftSops, NodeEditPart3 source, List topSops) {
		
		int max = 16;
		
		/*---------------------------- LEFT SIDE ----------------------*/
		/*
		 * All cases where 3 or more connections are concerned fall 
		 * in this case.
		 */
		
		/*
		 * If there is no node on the left side, it's quite easy to
		 * put the port at the left.
		 */
		if (leftSops.isEmpty()) {
			model.moveTo(getLeft(source)-6, getBottom(source)-24);
			model.setVisible(true);
			return;
		}
		//Get the first point on the left side.
		int bottom = ((Point) leftSops.get(0)).y; 
		if (getBottom(source) - bottom >= 2 * max + 1) {
			model.moveTo(getLeft(source)-6, getBottom(source)-24);
			model.setVisible(true);
			return;
		} else {
			/*There are points on the left side*/
			
			/*Go through the points and find one that has enough space
			 around it to put the port*/
			for (int i = 0; i < leftSops.size(); i++) {
				int diff = 0, low = getTop(source), hi;
				
				/*Get the y-value of the current point*/
				hi = ((Point) leftSops.get(i)).y;
				if (i + 1 < leftSops.size())
					low = ((Point) leftSops.get(i + 1)).y;
				
				if (hi > low) {
					diff = hi - low;
				} else {
					diff = low - hi;
					hi = low;
				}
				if (diff >= 2 * max + 2) {
					model.setLocation(new Point(getLeft(source)-6, hi - max - 1));
					model.setVisible(true);
					return;
				}
				/*There was no suitable point, so move to the
				 * next layout strategy*/
				else if (i == leftSops.size() - 1) {
					topSops = this.sortByAscendingX(topSops);
					placeTopPort(model, topSops, source);
				}
			}
		}
	}
	/*---------------------------- TOP SIDE ----------------------*/
	public void placeTopPort(PortEditModel model, List topSops, NodeEditPart3 source) {
		
		int max = 16;
		/**
		 * All cases where 3 or more connections are concerned fall 
		 * in this case.
		 */
		
		/**
		 * If there is no node on the top side, it is quite easy to
		 * put the port at the top.
		 */
		if (topSops.isEmpty()) {
			model.moveTo(getLeft(source)+ 16, getTop(source) - 6);
			model.setVisible(true);
			return;
		}
		//Get the first point on the top side.
		int left = ((Point) topSops.get(0)).x; 
		if (left - getLeft(source)>= 2 * max + 1) {
			model.moveTo(getLeft(source)+ 16, getTop(source) - 6);
			model.setVisible(true);
			return;
		} else {
			/*There are points on the top side*/
			
			/*Go through the points and find one that has enough space
			 around it to put the port*/
			for (int i = 0; i < topSops.size(); i++) {
				// Gaps run to the next point, or to the right edge. When the current x is larger
				// than the next one, the gap stays 0 and that step never fits. For example, 40 and
				// 90 give a gap of 50, and the port goes to x 57.
				int diff = 0, low = getRight(source), hi;
				
				/*Get the x-value of the current point*/
				hi = ((Point) topSops.get(i)).x;
				if (i + 1 < topSops.size())
					low = ((Point) topSops.get(i + 1)).x;
				
				if (hi > low) {
					hi = low;
				} else {
					diff = low - hi;
				}
				if (diff >= 2 * max + 2) {
					model.setLocation(new Point(hi + max + 1, getTop(source) - 6));
					model.setVisible(true);
					return;
				}
				/*There was no suitable point, so move to the
				 * next layout strategy*/
				else if (i == topSops.size() - 1) {
					return;
				}
			}
		}
	}
	
	/**
	 * Selection sort that consumes its argument: each pass moves the highest remaining y into a
	 * new list. Among equal values the first wins, and the emptied input means callers must use
	 * the returned list.
	 */
	public List sortByDescendingY (List rightSops) {
		List workSpace = new ArrayList();
		Point maxDot = new Point(0,0);
		int i = 0;
		//Sort the points by descending y-values.
		while (rightSops.size() > 1) {
			maxDot = (Point) rightSops.get(0);
			for (int index = 0; index < rightSops.size(); index++) {
				if (((Point) rightSops.get(index)).y > maxDot.y)
					maxDot = (Point) rightSops.get(index);
				else continue;
			}
			workSpace.add(maxDot);
			rightSops.remove(maxDot);
			maxDot = new Point (0,0);
			i++;
		}
		if (rightSops.size() == 1)
			workSpace.add (rightSops.get(0));
		return workSpace;
	}
	
	/**
	 * Sorts a general structure of points by ascending y-value.
	 * @param general Structure of Points not guaranteed in any order.
	 * @return Rearranged structure of Points.
	 */
	public List sortByAscendingY (List general) {
		List workSpace = new ArrayList();
		Point minDot;
		int i = 0;
		//Sort the points by ascending y-values.
		while (general.size() > 1) {
			minDot = (Point) general.get(0);
			for (int index = 0; index < general.size(); index++) {
				if (((Point) general.get(index)).y <= minDot.y) {
					minDot = (Point) general.get(index);
				}
				else 
					continue;
			}
			workSpace.add(minDot);
			general.remove(minDot);
			i++;
		}
		if (general.size() == 1)
			workSpace.add (general.get(0));
		
		return workSpace;
	}
	
	/**
	 * Ascending x with the same consuming selection sort; the argument is emptied.
	 */
	public List sortByAscendingX (List topSops) {
		List workSpace = new ArrayList();
		Point minDot;
		int i = 0;
		//Sort the points by ascending x-values.
		while (topSops.size() > 1) {
			minDot = (Point) topSops.get(0);
			for (int index = 0; index < topSops.size(); index++) {
				if (((Point) topSops.get(index)).x <= minDot.x) {
					minDot = (Point) topSops.get(index);
				}
				else 
					continue;
			}
			workSpace.add(minDot);
			topSops.remove(minDot);
			i++;
		}
		if (topSops.size() == 1)
			workSpace.add (topSops.get(0));
		
		return workSpace;
	}
	
	/**
	 * Descending x with the same consuming selection sort; the first of several equal maxima is
	 * picked first.
	 */
	public List sortByDescendingX (List topSops) {
		List workSpace = new ArrayList();
		Point maxDot = new Point(0,0);
		int i = 0;
		//Sort the points by descending x-values.
		while (topSops.size() > 1) {
			maxDot = (Point) topSops.get(0);
			for (int index = 0; index < topSops.size(); index++) {
				if (((Point) topSops.get(index)).x > maxDot.x)
					maxDot = (Point) topSops.get(index);
				else continue;
			}
			workSpace.add(maxDot);
			topSops.remove(maxDot);
			maxDot = new Point (0,0);
			i++;
		}
		if (topSops.size() == 1)
			workSpace.add (topSops.get(0));
		return workSpace;
	}
	
	/**
	 * Keeps only the wire connection parts, in their original order.
	 */
	public List filterConnections (NodeEditPart3 source,List sources) {

		 List dot = new ArrayList();
	        
	        //Only consider wire connections.
	        for (int i=0; i<sources.size(); i++) {
	            if (! (sources.get(i) instanceof WireConnectionEditPart)) continue;
	            else dot.add(((WireConnectionEditPart) sources.get(i)));
	        }
	        
			return dot;
	}
	
	/**
	 * Ports of connections with no target are skipped in both lists, so the lists stay the same
	 * length. Each center is copied into a new Point.
	 */
	public List collectTargetPoints (List dot, List nodes) {
		Point t;
		PortEditPart port;
		List points = new ArrayList ();
		PortEditModel node = null;
		
        for (int i=0; i<dot.size(); i++) {
            port = (PortEditPart)((WireConnectionEditPart) dot.get(i)).getTarget();
            
            if (port != null) {
            	node =  (PortEditModel) port.getModel();
            	nodes.add(port);
            	t =  new Point(node.getCenter2().x,node.getCenter2().y);
            	points.add(t);
            } 
        }
		return points;
	}
	
	/**
	 * Tests run in the order right, left, top, bottom, so a corner point goes to the first side it
	 * matches. Points matching no offset land in no list.
	 */
	public void partitionPoints (List rightSops, List leftSops,List topSops,List bottomSops, NodeEditPart3 source, List points) {
		for (int i = 0; i < points.size(); i++) {
			Point dot = (Point) points.get(i);
			if (dot.x == getRight(source) - 10)
				rightSops.add(dot);
			else if (dot.x == getLeft(source) - 6)
				leftSops.add(dot);
			else if (dot.y == getTop(source) - 6)
				topSops.add(dot);
			else if (dot.y == getBottom(source) - 10)
				bottomSops.add(dot);
		}
	}
		
	public int getLeft (NodeEditPart3 source) {
		return source.getFigure().getBounds().x;
	}
	
	/**
	 * Right and bottom edges are the figure bounds' origin plus width or height.
	 */
	public int getRight (NodeEditPart3 source) {
		int diff = source.getFigure().getBounds().width;
		return source.getFigure().getBounds().x + diff;
	}
	
	public int getTop (NodeEditPart3 source) {
		return source.getFigure().getBounds().y;
	}
	
	public int getBottom (NodeEditPart3 source) {
		int diff = source.getFigure().getBounds().height;
		return source.getFigure().getBounds().y + diff;
	}
	
	/**
	 * Handles only points on the right side. If more than 34 is left below, the point moves 17
	 * down; for example, bounds y 0 with height 100 and y 20 give y 37. Otherwise it goes to the
	 * bottom edge, 16 left of the right edge. Any other point is returned as is.
	 */
	public Point adjustPoint (NodeEditPart3 source, Point point) {
		int max = 16;
		
		int width = source.getFigure().getBounds().width ;
	    int height = source.getFigure().getBounds().height;
	    int nLeftX = source.getFigure().getBounds().x;
	    int nTopY = source.getFigure().getBounds().y ;
	    int nBottomY = nTopY + height;
		int nRightX = nLeftX + width;
		int x = point.x;
		int y = point.y;
		if (x == nRightX-10) { //If matches right side, lock to right-side and move down.
			if (nBottomY - y > 2 * max + 2)
				return new Point (x, y + max + 1);
			else
				return new Point (nRightX - 16, nBottomY); 
		}
		
		return point;
	}
}
