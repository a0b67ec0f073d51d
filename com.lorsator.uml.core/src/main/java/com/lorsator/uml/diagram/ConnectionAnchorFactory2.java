/*
 * Chooses the draw2d connection anchor for the owner node's figure from the anchor type. One
 * anchor type pins the wire at the given location, and every other type gets a chopbox-style
 * anchor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class ConnectionAnchorFactory2 extends ConnectionAnchorProvider2 {

    public ConnectionAnchorFactory2(NodeEditPart ownerPart) {
        super(ownerPart);
    }

    @Override
    public ConnectionAnchor computeAnchor(Point location, AnchorType anchorType, WireEditModel wire, EndpointSide side) {

        // Only an anchor type whose value is 1 uses the supplied location. For every other value,
        // location, wire and side are ignored.
        if (anchorType.getValue() == 1)
            return new BoxAnchor(getFigure(), location);
        else
            return new LorsatorChopboxAnchor(getFigure());
    }

}
