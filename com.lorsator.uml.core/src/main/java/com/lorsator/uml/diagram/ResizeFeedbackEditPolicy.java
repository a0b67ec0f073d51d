/*
 * Edit policy that, during a move or resize drag with connection feedback enabled on the board,
 * draws dotted copies of the host node's connections attached to a shared drag figure. Without
 * that setting it falls back to the inherited feedback. showChangeBoundsFeedback picks the
 * connections, creates the drag figure once and builds one AnchoredConnection per connection
 * through createConnectionFeedback and createFeedbackConnection. It repositions everything on each
 * drag event. The feedback lists run parallel to the connection lists and hold null where nothing
 * was drawn. eraseChangeBoundsFeedback removes the figure and all feedback connections and empties
 * the lists.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorResizableEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.GeneralizationManhattanConnectionRouter;
import com.pelteno.diagrams.AnchorType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class ResizeFeedbackEditPolicy extends LorsatorResizableEditPolicy {

	/**
	 * Feedback for the host's outgoing connections, kept at the same index as the connection it
	 * copies.
	 */
	public List sourceConnectionFeedback = new ArrayList();
	public List targetConnectionFeedback = new ArrayList();
	public List otherConnectionFeedback = new ArrayList();
	/**
	 * Outgoing connections whose target node is also being dragged; it is filled only when several
	 * parts are dragged and cleared on erase.
	 */
	public List<WireEditPart> movedConnections = new ArrayList<WireEditPart>();
	public List<GraphicalEditPart> editParts = new ArrayList<GraphicalEditPart>();
	/**
	 * The shared drag figure; getDragSourceFeedbackFigure creates it lazily and erase resets it to
	 * null.
	 */
	public IFigure feedbackFigure = null;
	
	public void showChangeBoundsFeedback(ChangeBoundsRequest request) {
		editParts = request.getEditParts();
		DiagramEditModel dia = (DiagramEditModel) ((GraphicalEditModel) this.getHost()
		        .getModel()).getContainer();       
		if (dia.getBoard().isConnectionFeedbackEnabled()) {
			GraphicalEditPart part = (GraphicalEditPart) this.getHost();
			List sourceConnections = part.getSourceConnections();
			List targetConnections = part.getTargetConnections();
			List sourceConnectionsLight = new ArrayList();
			List targetConnectionsLight = new ArrayList();
			// With a single dragged part every connection gets feedback; with several, connections
			// whose other end is also dragged are kept out of the light lists.
			if(editParts.size()==1) {
				sourceConnectionsLight = sourceConnections;
				targetConnectionsLight = targetConnections;
			} else {
				// getTargetEditPart follows wires that end on other wires until it reaches a node,
				// so the selection check compares nodes.
				for (WireEditPart p : (List<WireEditPart>) sourceConnections) {
					WireEditModel model = (WireEditModel) p.getModel();
					getTargetEditPart(p).getParent();
					if (!editParts.contains(getTargetEditPart(p))) {
						sourceConnectionsLight.add(p);
					} else if(editParts.contains(getTargetEditPart(p))) {
						movedConnections.add(p);
					}
				}
				for (WireEditPart p : (List<WireEditPart>) targetConnections) {
					if (!editParts.contains(p.getSource())) {
						targetConnectionsLight.add(p);
					}
				}
			}
			feedbackFigure = getDragSourceFeedbackFigure();
			// Entries are only appended for indexes not yet filled, so later drag events reuse the
			// feedback built by the first call.
			collectConnectionFeedback(sourceConnectionsLight, sourceConnectionFeedback, true);
			collectConnectionFeedback(targetConnectionsLight, targetConnectionFeedback, false);
			// The initial bounds are made absolute, moved by the move delta and grown by the size
			// delta, then made relative to the feedback figure, e.g. (10,10,100,50) with move
			// (5,0) and size (20,0) becomes (15,10,120,50) before conversion.
			PrecisionRectangle r = new PrecisionRectangle(getInitialFeedbackBounds().getCopy());	
			getHostFigure().translateToAbsolute(r);
			r.translate(request.getMoveDelta());
			r.resize(request.getSizeDelta());
			feedbackFigure.translateToRelative(r);
			feedbackFigure.setBounds(r);			
			// Anchors are recomputed after the drag figure's bounds change so the dotted lines
			// follow it.
			refreshFeedbacks(sourceConnectionFeedback);
			refreshFeedbacks(targetConnectionFeedback);
		} else {
			super.showChangeBoundsFeedback(request);
		}
	}


	public void refreshFeedbacks(List l) {
		for (AnchoredConnection c : (List<AnchoredConnection>) l) {
			if (c != null) {
				c.recalculateAnchors();
			}
		}
	}
	
	/**
	 * Besides creating the figure, this registers it as the host's custom figure, which
	 * addFeedbackConnection reads from target nodes; the host must be an AbstractNodeEditPart.
	 */
	public IFigure getDragSourceFeedbackFigure() {
	    if (feedbackFigure == null) {
	        feedbackFigure = createDragSourceFeedbackFigure();
	        ((AbstractNodeEditPart) getHost()).setCustomFigure(feedbackFigure);
	    }
	    return feedbackFigure;
	}	
	
	public void collectConnectionFeedback(List<WireEditPart> l, List feedback, boolean b) {
		for (int i = 0; i < l.size(); i++) {
			WireEditPart p = l.get(i);
			// The size of the feedback list equals i only when index i has no entry yet; each such
			// index gets either a connection or null, which keeps the two lists aligned.
			if (feedback.size() == i) {
				if (!(p instanceof IndicationConnectionEditPart2 || p instanceof IndicationConnectionFigure)) {
					createConnectionFeedback(p, feedback, b);
				} else {
					feedback.add(null);
				}
			}
		}
	}
	
	public void collectRemainingFeedback(List l) {
		List feedback = otherConnectionFeedback;
		if (l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				WireEditPart p = (WireEditPart) l.get(i);
				// Uses the same index alignment as collectConnectionFeedback, applied to
				// otherConnectionFeedback.
				if (otherConnectionFeedback.size() == i) {
					if (!(p instanceof IndicationConnectionEditPart2 || p instanceof IndicationConnectionFigure)) {
						addFeedbackConnection(p, feedback);
					} else {
						feedback.add(null);
					}
				}
			}
		}
	}

	
	public void addFeedbackConnection(WireEditPart part, List list) {
		// Both ends are feedback figures, the drag figure and the target node's custom figure, so
		// the connection is built in move_both mode.
		list.add(createFeedbackConnection(part, feedbackFigure, ((AbstractNodeEditPart) this.getTargetEditPart(part)).getCustomFigure(), "move_both"));  
	}

	
	public void createConnectionFeedback(WireEditPart part, List list, boolean isSource) {
		IFigure source = new RectangleFigure();
		IFigure target = new RectangleFigure();
		IFigure dragFigure = null;
		AnchoredConnection c = null;
		WireEditModel model = (WireEditModel)part.getModel();
		// A self-connection gets a null entry and no feedback.
		if(model.getSource() == model.getTarget()) {
			list.add(c);
			return;
		}			
		// For redefinable generalizations, both ends are resolved through wire chains to nodes and
		// each node gets a custom figure; both directions use move_source.
		if (model instanceof GeneralizationEditModel && ((GeneralizationEditModel) model).isRedefinable()) {  
			AbstractNodeEditPart s = (AbstractNodeEditPart)this.getSourceEditPart(part);
			AbstractNodeEditPart t = (AbstractNodeEditPart)this.getTargetEditPart(part);
			if (isSource) {    
				source = feedbackFigure;
				target.setBounds(getFeedbackBounds(t, t.getFigure()));               
				c = createFeedbackConnection(part, source, target, "move_source");
			} else {  
				source.setBounds(getFeedbackBounds(s, s.getFigure()));                        
				target = feedbackFigure;
				c = createFeedbackConnection(part, source, target, "move_source");
			}
			s.setCustomFigure(source);
			t.setCustomFigure(target);
		} else {			
			dragFigure = feedbackFigure;			                  
			GraphicalEditPart sourcePart = (GraphicalEditPart)part.getSource();                
			GraphicalEditPart targetPart = (GraphicalEditPart)part.getTarget();
			// the second figure stands for the opposite end of the connection
			if (isSource) {            	
				// The drag figure takes the dragged end's on-screen bounds, and the rectangle for
				// the other end takes that node's bounds and becomes its custom figure.
				dragFigure.setBounds(getFeedbackBounds(sourcePart, sourcePart.getFigure()));
				if (targetPart instanceof AbstractNodeEditPart) {				  
                    target.setBounds(getFeedbackBounds(targetPart, targetPart.getFigure()));
                    ((AbstractNodeEditPart)targetPart).setCustomFigure(target); 
    				c = createFeedbackConnection(part, dragFigure, target, "move_source");
				} else {
					// When the opposite end is not a node, a null entry is added to the list.
					target = null;
				}
			} else {
				dragFigure.setBounds(getFeedbackBounds(targetPart, targetPart.getFigure()));
				if (sourcePart instanceof AbstractNodeEditPart) {
					target.setBounds(getFeedbackBounds(sourcePart, sourcePart.getFigure()));
					((AbstractNodeEditPart)sourcePart).setCustomFigure(target);
                    // In move_target mode the feedback connection runs from the dragged real
                    // target to the real source, which is why the decoration code swaps ends for
                    // this mode.
                    c = createFeedbackConnection(part, dragFigure, target, "move_target");
				} else {
					target = null;
				}
			}
		}
		if (target != null) {
			list.add(c);
		} else {
			list.add(null);
		}
	}
	
	/**
	 * Converts a figure's bounds to viewport pixels: translate them through the model's parents,
	 * scale them by the zoom, then subtract the scroll location. For example, (100,40,60,20) at
	 * zoom 1.5 with view location (50,10) gives (100,50,90,30), with fractions truncated.
	 */
	public Rectangle getFeedbackBounds(GraphicalEditPart part, IFigure figure) {
		GraphicalEditModel mod = (GraphicalEditModel) part.getModel();
		Rectangle bound = figure.getBounds().getCopy();
		EditModelTranslator.translateRecursively(mod.getParent(), bound);         
		EditPart parent = part.getParent();    
		// Climbs to the root edit part, which must be a ScalableFreeformRootEditPart to supply the
		// zoom manager.
		while (parent != null && parent.getParent() != null) {
			parent = parent.getParent();
		}
		ZoomManager manager = ((ScalableFreeformRootEditPart) parent).getZoomManager();
		double zoom = manager.getZoom();
		Point location = manager.getViewport().getViewLocation();
		bound.x = (int) (bound.x * zoom - location.x);
		bound.y = (int) (bound.y * zoom - location.y);
		bound.height = (int) (bound.height * zoom);
		bound.width = (int) (bound.width * zoom);
		return bound;
	}
	
    /**
     * Recurses through wires that end on other wires, so the result is the node at the far end of
     * the chain; a non-wire part is returned unchanged.
     */
    public GraphicalEditPart getTargetEditPart(GraphicalEditPart part) {    
    	if(part instanceof WireEditPart) {
    		part = this.getTargetEditPart((GraphicalEditPart)((WireEditPart)part).getTarget());
    	}
    	return part;
    }    
    
    public GraphicalEditPart getSourceEditPart(GraphicalEditPart part) {    
    	if(part instanceof WireEditPart) {
    		part = this.getSourceEditPart((GraphicalEditPart)((WireEditPart)part).getSource());
    	}
        
    	return part;
    	
    }    
  
	
	/**
	 * The connection copies visibility, ends, anchor type, router type and color from the real
	 * wire and is drawn dotted; its anchors are computed before the router is set.
	 */
	public AnchoredConnection createFeedbackConnection(WireEditPart part, IFigure source, IFigure target, String mode) {
	    AnchoredConnection connection = new AnchoredConnection();
	    WireEditModel model = part.getWireModel();
	    AnchorType type = model.parseProperties();
	    ConnectionRouter router = part.getRouterFactory().getRouter(model.getRouterType());
	    connection.setVisible(part.getFigure().isVisible());
	    connection.setSourceEditPart((GraphicalEditPart)part.getSource());
	    connection.setTargetEditPart((GraphicalEditPart)part.getTarget());
	    connection.setConnectionEditPart(part);
	    connection.setSourceFigure(source); 
	    connection.setTargetFigure(target); 
	    connection.setAnchorType(type);
	    connection.setRouterType(model.getRouterType());
	    connection.setLineStyle(Graphics.LINE_DOT);
	    connection.setForegroundColor(part.getConnectionFigure().getForegroundColor());
	    connection.setMoveMode(mode);
	    applyDecorations(connection, part, mode);
	    connection.recalculateAnchors();
        // The two anchor-aware router kinds get fresh instances, while any other router instance
        // is shared with the real wire.
        if (router instanceof AnchorConnectionRouter) {
            connection.setConnectionRouter(new AnchorConnectionRouter());
        } else if (router instanceof GeneralizationManhattanConnectionRouter) {
            connection.setConnectionRouter(new GeneralizationManhattanConnectionRouter());
        } else {
            connection.setConnectionRouter(router);
        }
	    this.addFeedback(connection);
	    return connection;
	}

	public void applyDecorations(AnchoredConnection connection, WireEditPart part, String mode) {
		// Decorations are applied in sequence, so a later setter replaces an earlier decoration on
		// the same end.
		if (part instanceof AssociationEditPart || part instanceof ConnectionFactory) {
			applyAssociationDecorations(connection, part, mode);
		}
		if (part.getWireModel() instanceof DependencyEditModel) {
			// Because move_target reverses the feedback connection's direction, the dependency
			// arrowhead moves to the source end so it stays at the real target.
			if (mode.equalsIgnoreCase("move_source")) {
				connection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
			} else if (mode.equalsIgnoreCase("move_target")) {
				connection.setSourceDecoration(ConnectionDecorations.createDependencyDecoration());
			}
		}
		if (part.getWireModel() instanceof GeneralizationEditModel || part.getWireModel() instanceof ComponentGeneralizationEditModel || part.getWireModel() instanceof RealizationEditModel) {        	
			if (mode.equalsIgnoreCase("move_source") || mode.equalsIgnoreCase("move_both")) {
				connection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
			} else if (mode.equalsIgnoreCase("move_target")) {
				connection.setSourceDecoration(ConnectionDecorations.createGeneralizationDecoration());
			}
		}
		applyIndicationDecoration(connection, part, mode);
	}

	public void applyIndicationDecoration(AnchoredConnection connection, WireEditPart part, String mode) {
		if (part.getWireModel() instanceof IndicationEditModel) {
			GraphicalEditPart ss = ((GraphicalEditPart)part.getSource());
			// When the indication starts at a note, constraint or comment, the mark goes at the
			// far end; for other sources it goes at the near end, with both sides swapped in
			// move_target.
			if (ss.getModel() instanceof NotepadEditModel || ss.getModel() instanceof ConstraintEditModel || ss.getModel() instanceof CommentEditModel) {
				if (mode.equalsIgnoreCase("move_source") || mode.equalsIgnoreCase("move_both")) {
					connection.setTargetDecoration(ConnectionDecorations.createIndicationDecoration());
				} else if (mode.equalsIgnoreCase("move_target")) {
					connection.setSourceDecoration(ConnectionDecorations.createIndicationDecoration());
				}
			} else {
				if (mode.equalsIgnoreCase("move_source") || mode.equalsIgnoreCase("move_both")) {
					connection.setSourceDecoration(ConnectionDecorations.createIndicationDecoration());
				} else if (mode.equalsIgnoreCase("move_target")) {
					connection.setTargetDecoration(ConnectionDecorations.createIndicationDecoration());
				}
			}
		}
	}

	public void applyAssociationDecorations(AnchoredConnection connection, WireEditPart part, String mode) {
		WireEditModel model = (WireEditModel) part.getModel();
		connection.setTargetDecoration(null);
		connection.setSourceDecoration(null);
		AssociationEndEditModel targetEnd = null;
		AssociationEndEditModel sourceEnd = null;
		// The ends are swapped in move_target so each decoration stays with its real association
		// end.
		if (mode.equalsIgnoreCase("move_source") || mode.equalsIgnoreCase("move_both")) {
			targetEnd = (AssociationEndEditModel) model.getTargetEnd();
			sourceEnd = (AssociationEndEditModel)model.getSourceEnd();
		} else {
			sourceEnd = (AssociationEndEditModel) model.getTargetEnd();
			targetEnd = (AssociationEndEditModel)model.getSourceEnd();
		}
            // In 1.x notation only one navigability arrow is shown, and the target end takes
            // precedence; otherwise each navigable end gets one.
            if (UMLPreferences.isNotation1X()) {                
        		if (targetEnd.isNavigable()) {   
        			connection.setTargetDecoration(ConnectionDecorations.createNavigabilityDecoration());
        		} else if (sourceEnd.isNavigable()) {
        			connection.setSourceDecoration(ConnectionDecorations.createNavigabilityDecoration());
        		}
            } else {
                if (targetEnd.isNavigable()) {
                    connection.setTargetDecoration(ConnectionDecorations.createNavigabilityDecoration());
                }
                if (sourceEnd.isNavigable()) {
                    connection.setSourceDecoration(ConnectionDecorations.createNavigabilityDecoration());
                }
            }        
		// Aggregation value 1 draws the shared diamond and 2 the composite diamond at the opposite
		// end, replacing any navigability arrow there; other values leave that end as it is.
		int i1 = targetEnd.getAggregation().getValue();
		if (i1 == 1) {
			connection.setSourceDecoration(ConnectionDecorations.createSharedAggregationDecoration());
		} else if (i1 == 2) {
			connection.setSourceDecoration(ConnectionDecorations.createCompositeAggregationDecoration());                
		}				
		int i2 = sourceEnd.getAggregation().getValue();
		if (i2 == 1) {                 
			connection.setTargetDecoration(ConnectionDecorations.createSharedAggregationDecoration());                
		} else if (i2 == 2) {     
			connection.setTargetDecoration(ConnectionDecorations.createCompositeAggregationDecoration());             
		}       
	}
	
	public void eraseChangeBoundsFeedback(ChangeBoundsRequest request) {
		// The drag figure and all three feedback lists are removed here, so the next drag rebuilds
		// its feedback from index zero.
		super.eraseChangeBoundsFeedback(request);
		if (feedbackFigure != null) {
			removeFeedback(feedbackFigure);
		}
		feedbackFigure = null;
		removeConnections(sourceConnectionFeedback);
		removeConnections(targetConnectionFeedback);
		removeConnections(otherConnectionFeedback);
		movedConnections.clear();
	}

	private void removeConnections(List<PolylineConnection> l) {
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i) != null) {
				IFigure activeLayer = this.getFeedbackLayer();
				activeLayer.remove((IFigure) l.get(i));
				// Null placeholders are skipped; each drawn connection is taken off the feedback
				// layer.
				l.set(i, null);
			}
		}
		l.clear();
	}
	
	public IFigure getFeedbackFigure() {
		return feedbackFigure;
	}

	/**
	 * Adds feedback connections for movedConnections to otherConnectionFeedback;
	 * eraseChangeBoundsFeedback removes them again.
	 */
	public void removeFeedbackConnections() {
		collectRemainingFeedback(movedConnections);
	}
}
