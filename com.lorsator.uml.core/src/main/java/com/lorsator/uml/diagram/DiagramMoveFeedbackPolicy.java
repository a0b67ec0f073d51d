/*
 * Builds move and resize feedback for a dragged diagram element, and defers to the parent policy
 * when the board's snap setting is off. With snap on and several parts dragged, the host's
 * connections are sorted. Source connections whose target is also dragged go to movedConnections;
 * the others get feedback. Redefinable generalizations are followed to the wires that attach to
 * them. The feedback figure is then set to the initial bounds shifted by the request's move and
 * size deltas, and the connection feedback is refreshed.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class DiagramMoveFeedbackPolicy extends ResizeFeedbackEditPolicy {
	
	@Override
	public void showChangeBoundsFeedback(ChangeBoundsRequest request) {
        // Stored in the inherited field before the snap check, so both paths see the current
        // selection.
        editParts = request.getEditParts();
        
        if (!((DiagramEditModel) ((GraphicalEditModel)getHost().getModel()).getContainer()).getBoard().isSnapEnabled()) {
            super.showChangeBoundsFeedback(request);
        } else {
	    	GraphicalEditPart host = (GraphicalEditPart) getHost();
	    	List sls = host.getSourceConnections();
	    	List slt = host.getTargetConnections();
	    	
	    	List<WireEditPart> sourceConnections = new ArrayList<WireEditPart>();
	    	List<WireEditPart> targetConnections = new ArrayList<WireEditPart>();
	    	
	    	// When exactly one part is dragged, all of its source and target connections get
	    	// feedback without filtering.
	    	if (editParts.size() != 1) {
		    	for (WireEditPart wep : (List<WireEditPart>)sls) {
		    		WireEditModel wem = (WireEditModel) wep.getModel();
		    		EditPart epParent = ((EditPart)getTargetEditPart(wep)).getParent();
		    		boolean nested = false;
		    		// For a target inside a container or package, the loop climbs to the ancestor
		    		// just below the diagram part (or the topmost parent). A connection into a
		    		// dragged container is then skipped entirely.
		    		if (epParent instanceof ContainerEditPart || epParent instanceof PackageEditPart) {
		    			nested = true;
		    			while (!(epParent.getParent() instanceof AbstractDiagramEditPart) && epParent.getParent() != null) {
		    				epParent = epParent.getParent();
		    			}
		    		}
		    		
		    		// This is true when the target is not nested, or when its top-level ancestor
		    		// is not being dragged.
		    		if ((!editParts.contains(epParent) && nested) || !nested) {
		    			if (!(wem instanceof GeneralizationEditModel) || !((GeneralizationEditModel)wem).isRedefinable()) {
		    				if (!editParts.contains(getTargetEditPart(wep))) {
				    			sourceConnections.add(wep);
				    		} else {
				    			movedConnections.add(wep);
				    		}
		    			} else {
		    				// A redefinable generalization that ends on another wire is sorted
		    				// like a plain connection. Otherwise the wires that target the
		    				// generalization are sorted in its place.
		    				if (wep.getTarget() instanceof WireEditPart) {
		    					if (!editParts.contains(getTargetEditPart(wep))) {
					    			sourceConnections.add(wep);
					    		} else {
					    			movedConnections.add(wep);
					    		}
		    				} else {
					    		for (WireEditPart wep2 : (List<WireEditPart>)wep.getTargetConnections()) {
		    						if (!editParts.contains(getTargetEditPart(wep2))) {
						    			sourceConnections.add(wep2);
						    		} else {
						    			movedConnections.add(wep2);
						    		}
					    		}
		    				}
		    			}
		    		}
		    	}
		    	// Target connections are kept only when their source is not dragged; they are
		    	// never added to movedConnections.
		    	for (WireEditPart wep : (List<WireEditPart>)slt) {
		    		if (!editParts.contains(wep.getSource())) {
		    			targetConnections.add(wep);
		    		}
		    	}
		    	
	    	} else {
	    		sourceConnections = sls;
	    		targetConnections = slt;
	    	}
	    	
	        feedbackFigure = getDragSourceFeedbackFigure();
	        
			collectConnectionFeedback(sourceConnections, sourceConnectionFeedback, true);
			collectConnectionFeedback(targetConnections, targetConnectionFeedback, false);
			
            // The bounds go to absolute coordinates, get the deltas, then come back into the
            // feedback figure's coordinates; PrecisionRectangle keeps fractional values along the
            // way.
            PrecisionRectangle rect = new PrecisionRectangle(getInitialFeedbackBounds().getCopy());
            getHostFigure().translateToAbsolute(rect);
            rect.translate(request.getMoveDelta());
            rect.resize(request.getSizeDelta());
            feedbackFigure.translateToRelative(rect);
            
            feedbackFigure.setBounds(rect);
            refreshFeedbacks(sourceConnectionFeedback);
            refreshFeedbacks(targetConnectionFeedback);
        }
	}

}
