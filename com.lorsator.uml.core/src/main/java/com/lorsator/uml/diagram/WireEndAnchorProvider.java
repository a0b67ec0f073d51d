/*
 * Anchor provider for node edit parts that picks a draw2d connection anchor from the type of the
 * part's figure. Text figures and gradient bars get offset anchors placed at a vertical position.
 * Other figures get a box anchor when the anchor type's value is 1, and a chopbox anchor
 * otherwise. createEndModel turns a placed anchor back into a wire end model with a
 * figure-relative position, and findNearestAnchor scans the inherited source and target anchor
 * lists.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.SequenceMessageEditModelBuilder;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.FixedConnectionAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.LorsatorAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.SimpleAnchor;
import com.pelteno.diagrams.AnchorType;

import java.util.Iterator;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.DropRequest;

public class WireEndAnchorProvider extends ConnectionAnchorProvider2 {
	
	///////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////

	public WireEndAnchorProvider (NodeEditPart editPart) {
		
		super(editPart);
	}

	///////////////////////////////////////////////////////////////////////
	// Operations
	///////////////////////////////////////////////////////////////////////

	@Override
	public ConnectionAnchor createAnchor(WireEndEditModel endEditModel, EndpointSide endpointSide) {
		
		IFigure targetFigure = getFigure();
		LorsatorAbstractConnectionAnchor connAnchor = null;
		// The end's stored center gives the vertical offset for the offset anchors and the point
		// for the box anchor.
		Point anchorPosition = endEditModel.getCenter2();
		
		if(targetFigure instanceof AbstractTextFigure) {
			
			connAnchor = new OffsetConnectionAnchor2((AbstractTextFigure)targetFigure);
			((OffsetConnectionAnchor2)connAnchor).offset = anchorPosition.y;
			
		} else if(targetFigure instanceof GradientBarFigure) {
			
			connAnchor = new OffsetConnectionAnchor(getFigure());
			((OffsetConnectionAnchor)connAnchor).offset = anchorPosition.y;
		} else {
			
			if (endEditModel.getAnchorType().getValue() == 1) {
			      // Box and chopbox anchors return directly and never receive the end's locator.
			      return new BoxAnchor(getFigure(), endEditModel.getCenter2());
			}
			
			return new LorsatorChopboxAnchor(getFigure());
		}
		
		// Only the two offset anchors reach this point. The locator is applied only if they
		// implement LorsatorAnchor.
		if (connAnchor instanceof LorsatorAnchor) {
			((LorsatorAnchor)connAnchor).setConnectorLocator(endEditModel.getLocator());
		}
		return connAnchor;   
	}

	@Override
	public WireEndEditModel createEndModel(ConnectionAnchor anchor, WireEditModel source, EndpointSide endpointSide) {
		
		WireEndEditModel endEditModel = ((GraphicalEditModel)editPart.getModel())
			.getDomainFactory().getEditModelFactory().createWireEnd(source);
		
		// Copied so that translating to relative coordinates leaves the anchor's own reference
		// point unchanged.
		Point p = new Point(anchor.getReferencePoint());
		TranslationUtils.translateToRelative(getFigure(), p);
		
		endEditModel.setPosition(p);
		return endEditModel;
	}	

	public ConnectionAnchor createRequestAnchor(Request requestInfo) {
		
		IFigure targetFigure = getFigure();
		ConnectionAnchor connAnchor = null;
		
		// The request must be a DropRequest or the cast fails; its location is converted to
		// coordinates relative to the target figure and kept as a PrecisionPoint.
		Point anchorPosition = new PrecisionPoint(((DropRequest)requestInfo).getLocation());
		TranslationUtils.translateToRelative(getFigure(), anchorPosition);
		
		if(targetFigure instanceof AbstractTextFigure) {
			// isSequence becomes true only when a create request carries a sequence message
			// builder.
			boolean isSequence = false;
			if(requestInfo instanceof CreateRequest) {
				
				CreateRequest createRequest = (CreateRequest)requestInfo;
				if(createRequest.getNewObject() instanceof SequenceMessageEditModelBuilder)
					isSequence = true;
			}
			connAnchor = new FixedConnectionAnchor2((AbstractTextFigure)targetFigure, anchorPosition, isSequence);
			
		} else if(targetFigure instanceof GradientBarFigure) {
			
			connAnchor = new OffsetConnectionAnchor(getFigure());
			((OffsetConnectionAnchor)connAnchor).offset = anchorPosition.y;
		} else {
			
			// Other figures get an anchor fixed at both the horizontal and the vertical relative
			// offset of the drop point.
			connAnchor = new FixedConnectionAnchor(getFigure());
			((FixedConnectionAnchor)connAnchor).offsetH = anchorPosition.x;
			((FixedConnectionAnchor)connAnchor).offsetV = anchorPosition.y;
		}
		
		return connAnchor;
	}

	public ConnectionAnchor findNearestAnchor(Point refPoint) {
		
		ConnectionAnchor nearestAnchor = null;
		// Starts at Long.MAX_VALUE, so the first anchor checked always becomes the nearest; with
		// no anchors at all the result is null.
		long nearestSoFar = 0x7fffffffffffffffL;
		// Loop over the source anchors
		for (Iterator iterator = getSourceAnchors().iterator(); iterator.hasNext();) {
			
			ConnectionAnchor anchor = (ConnectionAnchor) iterator.next();
			// getDistance2 gives the squared distance, which orders anchors the same way as the
			// real distance without a square root: from (0,0), an anchor at (3,4) gives 25 and
			// beats one at (6,0) with 36.
			long dist = refPoint.getDistance2(anchor.getLocation(refPoint));
			// The strict comparison keeps the earlier anchor on ties, so a source anchor wins over
			// an equally distant target anchor.
			if (dist < nearestSoFar) {
				
				nearestSoFar = dist;
				nearestAnchor = anchor;
			}
		}

		// Loop over the target anchors
		for (Iterator iterator = getTargetAnchors().iterator(); iterator.hasNext();) {
			
			ConnectionAnchor anchor = (ConnectionAnchor) iterator.next();
			long dist = refPoint.getDistance2(anchor.getLocation(refPoint));
			if (dist < nearestSoFar) {

				nearestSoFar = dist;
				nearestAnchor = anchor;
			}
		}
		return nearestAnchor;
	}

	@Override
	public ConnectionAnchor createAnchorFor(Request requestInfo, AnchorType type, WireEditModel source, EndpointSide endpointSide) {
		
		// Uses the request location as given, without the relative translation that
		// createRequestAnchor applies, and ignores the type, source and side arguments.
		Point anchorPosition = ((DropRequest)requestInfo).getLocation();
		return new SimpleAnchor(getFigure(), anchorPosition);
	}
	
	@Override
	public ConnectionAnchor computeAnchor(Point refPoint, AnchorType anchorType, WireEditModel source, EndpointSide endpointSide) {
		
		// Actor and lifeline figures always get an offset anchor, whatever anchor type is asked
		// for.
		if (getFigure() instanceof ActorFigure || getFigure() instanceof SequenceLifelineFigure) {
			return new OffsetConnectionAnchor2(getFigure());
		}
		
		if (anchorType.getValue() == 1) {
			return new BoxAnchor(getFigure(), refPoint);
		}
		
		return new LorsatorChopboxAnchor(getFigure());

	}	
}
