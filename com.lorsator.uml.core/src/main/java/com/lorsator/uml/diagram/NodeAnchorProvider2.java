/*
 * Picks the connection anchor for a node's figure from the figure kind and the anchor type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.ElipseAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class NodeAnchorProvider2 extends ConnectionAnchorProvider2
{
    public NodeAnchorProvider2(NodeEditPart node)
    {
        super(node);
    }

    @Override
    public ConnectionAnchor computeAnchor(Point p, AnchorType type, WireEditModel link, EndpointSide endp)
    {
    	// Collaboration figures get an ellipse anchor at the given point whatever the type.
    	// Otherwise a type value of 1 gives a box anchor at that point, and any other value gives
    	// a chopbox anchor that ignores the point.
    	int val = type.getValue();
    	if (getFigure() instanceof CollaborationFigure) 
    		return new ElipseAnchor(getFigure(), p); 
    	else if (val == 1)
        	return new BoxAnchor(getFigure(), p); 
    	else
    		return new LorsatorChopboxAnchor(getFigure());
    }
}
