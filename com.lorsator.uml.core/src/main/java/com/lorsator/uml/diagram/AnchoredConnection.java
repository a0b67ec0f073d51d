/*
 * Maintains a polyline connection whose two end anchors are rebuilt from the current diagram
 * state. recalculateAnchors first calls updateViewport to read zoom, scroll offset and the top
 * content part from the root edit part. It then fetches the existing end anchors through
 * findSourceAnchor and findTargetAnchor, derives a point for each end from moveMode and the wire's
 * lock state, and passes each point to createAnchor, which builds an anchor of the old anchor's
 * kind. layout hands the stored scroll offset to the installed router before the superclass
 * routes. The edit parts, figures, anchor type and connection edit part must all be set before
 * recalculateAnchors runs.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.GeneralizationManhattanConnectionRouter;
import com.lorsator.uml.ui.editors.figures.anchor.ActorAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.BendPointConnectionAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.ElipseAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.ForkJoinAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.OffsetAnchor;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.diagrams.layouts.LayoutConfiguration;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;

public class AnchoredConnection extends LorsatorPolylineConnection  {

	private IFigure sourceFigure;
	private IFigure targetFigure;
	
	private AnchorType anchorType;
	private RouterType routerType;
	
	private GraphicalEditPart sourceEditPart;
	private GraphicalEditPart targetEditPart;
	
	/**
	 * Its model must be a WireEditModel, and its current anchors are the starting point of
	 * recalculateAnchors, through findSourceAnchor and findTargetAnchor.
	 */
	private WireEditPart connectionEditPart;
	
	/**
	 * Compared case-insensitively against MOVE_SOURCE, MOVE_TARGET and MOVE_BOTH. The value
	 * decides both how recalculateAnchors derives the end points and which edit part is checked
	 * for compartment nesting.
	 */
	private String moveMode = MOVE_BOTH;
	
	/**
	 * Scroll position of the root viewport, written by updateViewport and shifted by (-5, -5) in
	 * class diagrams, then passed to the router in layout; it is null until updateViewport or
	 * setViewLocation has run.
	 */
	private Point viewLocation;
	
	/**
	 * Zoom factor copied from the ZoomManager by updateViewport. While it is still 0, scalePoint
	 * would collapse any point to (0, 0), which is why recalculateAnchors refreshes it before
	 * scaling.
	 */
	private double zoom = 0;
	
	public static final String MOVE_SOURCE = "move_source";
	public static final String MOVE_TARGET = "move_target";
	public static final String MOVE_BOTH = "move_both";
	
	// topmost edit part below the root, found in updateViewport
	private EditPart contentPart;
	
	/**
	 * @return the sourceFigure
	 */
	public IFigure getSourceFigure() {
		return sourceFigure;
	}

	/**
	 * @param sourceFigure the sourceFigure to set
	 */
	public void setSourceFigure(IFigure sourceFigure) {
		this.sourceFigure = sourceFigure;
	}

	/**
	 * @return the targetFigure
	 */
	public IFigure getTargetFigure() {
		return targetFigure;
	}

	/**
	 * @param targetFigure the targetFigure to set
	 */
	public void setTargetFigure(IFigure targetFigure) {
		this.targetFigure = targetFigure;
	}

	/**
	 * @return the anchorType
	 */
	public AnchorType getAnchorType() {
		return anchorType;
	}

	/**
	 * @param anchorType the anchorType to set
	 */
	public void setAnchorType(AnchorType anchorType) {
		this.anchorType = anchorType;
	}

	
	/**
	 * @return the routerType
	 */
	public RouterType getRouterType() {
		return routerType;
	}

	/**
	 * @param routerType the routerType to set
	 */
	public void setRouterType(RouterType routerType) {
		this.routerType = routerType;
	}


	/**
	 * @return the sourceEditPart
	 */
	public GraphicalEditPart getSourceEditPart() {
		return sourceEditPart;
	}

	/**
	 * @param sourceEditPart the sourceEditPart to set
	 */
	public void setSourceEditPart(GraphicalEditPart sourceEditPart) {
		this.sourceEditPart = sourceEditPart;
	}

	/**
	 * @return the targetEditPart
	 */
	public GraphicalEditPart getTargetEditPart() {
		return targetEditPart;
	}

	/**
	 * @param targetEditPart the targetEditPart to set
	 */
	public void setTargetEditPart(GraphicalEditPart targetEditPart) {
		this.targetEditPart = targetEditPart;
	}

	/**
	 * @return the moveMode
	 */
	public String getMoveMode() {
		return moveMode;
	}

	/**
	 * @param moveMode the moveMode to set
	 */
	public void setMoveMode(String moveMode) {
		this.moveMode = moveMode;
	}



	/**
	 * @return the connectionEditPart
	 */
	public WireEditPart getConnectionEditPart() {
		return connectionEditPart;
	}

	/**
	 * @param connectionEditPart the connectionEditPart to set
	 */
	public void setConnectionEditPart(WireEditPart connectionEditPart) {
		this.connectionEditPart = connectionEditPart;
	}


	/**
	 * @return the viewLocation
	 */
	public Point getViewLocation() {
		return viewLocation;
	}

	/**
	 * @param viewLocation the viewLocation to set
	 */
	public void setViewLocation(Point viewLocation) {
		this.viewLocation = viewLocation;
	}
	

	public AnchoredConnection(){
		super();		
	}
	
	
	/**
	 * Picks the anchor implementation from the class of the anchor being replaced, so an end keeps
	 * its kind across a recalculation. Only an anchorType whose value is 1 uses the point p; any
	 * other value, or an unrecognised class, yields a chopbox anchor that ignores p, and a
	 * ForkJoinAnchor class is rebuilt as a BoxAnchor at p. For example, an old ElipseAnchor with
	 * value 1 and p (40, 30) gives a new ElipseAnchor on source at (40, 30). anchorType and
	 * connectionAnchorClass are dereferenced, so neither may be null.
	 */
	public ConnectionAnchor createAnchor(Point p, AnchorType anchorType, IFigure source, Object connectionAnchorClass){
		ConnectionAnchor sourceAnchor = null;
				
		if(anchorType.getValue() == 1){
			if(connectionAnchorClass.equals(BoxAnchor.class)){				
				sourceAnchor = new BoxAnchor(source, p);	
			}else if(connectionAnchorClass.equals(ElipseAnchor.class)){				
				sourceAnchor = new ElipseAnchor(source, p);
			}else if(connectionAnchorClass.equals(ActorAnchor.class)){				
				sourceAnchor = new ActorAnchor(source, p);
			}else if(connectionAnchorClass.equals(SideConnectionAnchor2.class)){				
				sourceAnchor = new SideConnectionAnchor2(source, p);
			}else if(connectionAnchorClass.equals(ForkJoinAnchor.class)){				
				sourceAnchor = new BoxAnchor(source, p);
			}else{
				sourceAnchor = new LorsatorChopboxAnchor(source);
			}
		}else{
			sourceAnchor = new LorsatorChopboxAnchor(source);
		}
		
		return sourceAnchor;	
	}
	
	
	/**
	 * Replaces both anchors of this connection. Each end must already have an anchor, because its
	 * class is read to choose the new one.
	 */
	public void recalculateAnchors(){			
		Point[] autoAnchors = new Point[2];
		
		boolean generalizedNamedElement = false;
		
		WireEditModel wem = (WireEditModel)getConnectionEditPart().getModel();
		
		ConnectionAnchor sourceAnchor = null;
		ConnectionAnchor targetAnchor = null;	
		ConnectionAnchor oldSourceAnchor = null;
		ConnectionAnchor oldTargetAnchor = null;
		
		// Must run first, because it refreshes zoom, viewLocation and contentPart, and the
		// branches below read all three.
		updateViewport(getSourceEditPart());
		// Copies are taken because the locked branch translates targetSize in place and must not
		// move the figure's own bounds.
		Rectangle targetSize = targetFigure.getBounds().getCopy();
		Rectangle sourceSize = sourceFigure.getBounds().getCopy();
		
		// Follows bend-point chains down to an anchor on a figure, so an end attached to another
		// connection still yields a concrete anchor class.
		oldSourceAnchor = findSourceAnchor(getConnectionEditPart());
		oldTargetAnchor = findTargetAnchor(getConnectionEditPart());			
		
		if(wem instanceof GeneralizationEditModel){
			GeneralizationEditModel gem = (GeneralizationEditModel)wem;		
			if(gem.isRedefinable()){
				generalizedNamedElement = true;
			}				
		}		
		
		// Locked wires that are not redefinable generalizations and are moved at one end only get
		// fresh anchor points computed from the two bounds, instead of reusing the old locations.
		if((wem.isLocked() == true) && (generalizedNamedElement == false) && !getMoveMode().equalsIgnoreCase(MOVE_BOTH)){			
			if(contentPart instanceof ClassDiagramPart){
				// In a class diagram updateViewport has already moved viewLocation by (-5, -5).
				// With the view scrolled to (200, 120), the target is therefore shifted by (5, 5)
				// and then by (195, 115), a net (200, 120). Only the target bounds are shifted;
				// the source bounds stay as read from the figure.
				targetSize.translate(5, 5);
			}	
			targetSize.translate(viewLocation.x, viewLocation.y);
			autoAnchors = RectangleHelper.findAutoAnchors(sourceSize, targetSize, getRouterType(), LayoutConfiguration.BORDER_MARGIN);
		}else if(!getMoveMode().equalsIgnoreCase(MOVE_BOTH)){	
			if(getMoveMode().equalsIgnoreCase(MOVE_SOURCE)){					
				
				if(oldSourceAnchor instanceof OffsetAnchor){
					autoAnchors[0] = ((OffsetAnchor)oldSourceAnchor).getLocation().getCopy();
				}
				
				if(oldSourceAnchor instanceof ForkJoinAnchor){
					autoAnchors[0] = ((ForkJoinAnchor)oldSourceAnchor).getLocation().getCopy();
				}
				
				if(oldTargetAnchor instanceof OffsetAnchor){
					autoAnchors[1] = ((OffsetAnchor)oldTargetAnchor).getLocation().getCopy();
				}
				
				if(oldTargetAnchor instanceof ForkJoinAnchor){
					autoAnchors[1] = ((ForkJoinAnchor)oldTargetAnchor).getLocation().getCopy();
				}
			}	
			
			if(getMoveMode().equalsIgnoreCase(MOVE_TARGET)){					
				if(oldSourceAnchor instanceof OffsetAnchor){
					autoAnchors[1] = ((OffsetAnchor)oldSourceAnchor).getLocation().getCopy();
				}
				
				if(oldSourceAnchor instanceof ForkJoinAnchor){
					autoAnchors[1] = ((ForkJoinAnchor)oldSourceAnchor).getLocation().getCopy();
				}
				
				if(oldTargetAnchor instanceof OffsetAnchor){
					autoAnchors[0] = ((OffsetAnchor)oldTargetAnchor).getLocation().getCopy();
				}
				
				if(oldTargetAnchor instanceof ForkJoinAnchor){
					autoAnchors[0] = ((ForkJoinAnchor)oldTargetAnchor).getLocation().getCopy();
				}
			}
			// Only this branch scales by zoom. For example, at zoom 0.75 a reused point (101, 7)
			// becomes (75, 5), because the cast truncates 75.75 and 5.25. A slot stays null when
			// the old anchor is neither an OffsetAnchor nor a ForkJoinAnchor, and scalePoint
			// passes such a slot through untouched.
			scalePoint(autoAnchors[0]);
			scalePoint(autoAnchors[1]);
		}else{
			if(oldSourceAnchor instanceof OffsetAnchor){
				autoAnchors[0] = ((OffsetAnchor)oldSourceAnchor).getLocation().getCopy();
			}
			
			if(oldTargetAnchor instanceof OffsetAnchor){
				autoAnchors[1] = ((OffsetAnchor)oldTargetAnchor).getLocation().getCopy();
			}
		}
		
		
		if(getMoveMode().equalsIgnoreCase(MOVE_SOURCE) || getMoveMode().equalsIgnoreCase(MOVE_BOTH)){
			sourceAnchor = createAnchor(autoAnchors[0], getAnchorType(), getSourceFigure(), oldSourceAnchor.getClass());					
			// A target nested inside a compartment is anchored to its edit part's figure rather
			// than to targetFigure.
			if(getTargetEditPart().getParent() instanceof CompartmentEditPart){
				targetAnchor = createAnchor(autoAnchors[1], getAnchorType(), getTargetEditPart().getFigure(), oldTargetAnchor.getClass());
			}else{
				targetAnchor = createAnchor(autoAnchors[1], getAnchorType(), getTargetFigure(), oldTargetAnchor.getClass());
			}			
		}else if(getMoveMode().equalsIgnoreCase(MOVE_TARGET)){
			sourceAnchor = createAnchor(autoAnchors[0], getAnchorType(), getSourceFigure(), oldSourceAnchor.getClass());
			
			if(getSourceEditPart().getParent() instanceof CompartmentEditPart){
				targetAnchor = createAnchor(autoAnchors[1], getAnchorType(), getSourceEditPart().getFigure(), oldTargetAnchor.getClass());
			}else{
				targetAnchor = createAnchor(autoAnchors[1], getAnchorType(), getTargetFigure(), oldTargetAnchor.getClass());
			}			
		}
			
		setTargetAnchor(targetAnchor);
		setSourceAnchor(sourceAnchor);
	}
	
	
	/**
	 * Scales the caller's point in place, so the passed object itself changes; null is ignored. At
	 * zoom 2.0, (30, 45) becomes (60, 90).
	 */
	public void scalePoint(Point p){
		if(p != null){
			p.x = (int)(p.x * zoom);
			p.y = (int)(p.y * zoom);	
		}
	}
	
	/**
	 * Walks from gep's parent up to the root of the edit part tree and records in contentPart the
	 * highest ancestor that still has a parent. For gep, A, B, root, the loop steps to B and
	 * records it, then steps to root and stops. The assignment happens only after a step upward,
	 * so when gep's parent sits directly below the root, contentPart keeps its previous value. The
	 * root is cast to ScalableFreeformRootEditPart to reach the ZoomManager, so it must be one.
	 */
	public void updateViewport(GraphicalEditPart gep){
		EditPart parent = gep.getParent();

		while((parent != null) && (parent.getParent() != null)){
			parent = parent.getParent();
			if(parent.getParent() != null){
				contentPart = parent;
			}
		}		
				
		Viewport viewport = null;		
		ZoomManager zoomManager = ((ScalableFreeformRootEditPart)parent).getZoomManager();
		viewport = zoomManager.getViewport();
		zoom = zoomManager.getZoom();		
		viewLocation = viewport.getViewLocation();				
		
		// Class diagrams pull the offset back by 5 in each direction; recalculateAnchors adds the
		// 5 back to the target bounds in the same case.
		if(contentPart instanceof ClassDiagramPart){
			viewLocation.translate(-5, -5);
		}
	}
	
	
	/**
	 * Before routing, hands the current viewLocation to whichever of the two known router types is
	 * installed, but only once both anchors exist; any other router gets nothing extra. This
	 * method only ever sets setTargetNested to true, never back to false.
	 */
	@Override
	public void layout(){
		if((getSourceAnchor() != null) && (getTargetAnchor() != null)){
			if(getConnectionRouter() instanceof AnchorConnectionRouter){
				AnchorConnectionRouter anchorConnectionRouter = (AnchorConnectionRouter)getConnectionRouter();			
				if(getTargetEditPart().getParent() instanceof CompartmentEditPart){
					anchorConnectionRouter.setTargetNested(true);
				}
				anchorConnectionRouter.setViewOffset(viewLocation);
				
			}else if(getConnectionRouter() instanceof GeneralizationManhattanConnectionRouter){
				GeneralizationManhattanConnectionRouter manhattanConnectionRouter = (GeneralizationManhattanConnectionRouter)getConnectionRouter();
				manhattanConnectionRouter.setOffset(viewLocation);
			}
		}
		
		super.layout();	
	}
	
	
	@Override
	public RotatableDecoration getTargetDecoration() {
		return super.getTargetDecoration();
	}
	
	@Override
	public RotatableDecoration getSourceDecoration() {
		return super.getSourceDecoration();
	}
	
	
	/**
	 * Recurses while the anchor is a BendPointConnectionAnchor. In that case the connection ends
	 * on another connection, whose WireEditPart is asked for its own target anchor, until an
	 * anchor on a figure is reached. For a wire ending on wire W2, which in turn ends on a box,
	 * the result is W2's anchor on the box.
	 */
	public ConnectionAnchor findTargetAnchor(WireEditPart connectionPart){
		ConnectionAnchor oldTargetAnchor = connectionPart.getTargetConnectionAnchor();

		if(oldTargetAnchor instanceof BendPointConnectionAnchor){
			WireEditPart wep = (WireEditPart)connectionPart.getTarget();
			oldTargetAnchor = findTargetAnchor(wep);
		}	
		
		return oldTargetAnchor;
	}
	
	/**
	 * Mirrors findTargetAnchor along source ends. Whenever a source anchor is a bend-point anchor,
	 * the connection's source must be a WireEditPart, or the cast fails.
	 */
	public ConnectionAnchor findSourceAnchor(WireEditPart connectionPart){
		ConnectionAnchor oldSourceAnchor = connectionPart.getSourceConnectionAnchor();
		
		if(oldSourceAnchor instanceof BendPointConnectionAnchor){
			WireEditPart wep = (WireEditPart)connectionPart.getSource();
			oldSourceAnchor = findSourceAnchor(wep);				
		}
		
		return oldSourceAnchor;
	}
	
}
