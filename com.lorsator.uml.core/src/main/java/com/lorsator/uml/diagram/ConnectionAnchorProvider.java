/*
 * Contract for a figure owner that supplies connection anchors: it converts between wire-end
 * models and anchors, takes anchors from GEF create and reconnect requests, and lists its source
 * and target anchors.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public interface ConnectionAnchorProvider 
{
	ConnectionAnchor createAnchor(WireEndEditModel end, EndpointSide side);

	/**
	 * Inverse of createAnchor: builds the end model of the given wire for an anchor on the given
	 * side.
	 */
	WireEndEditModel createEndModel(ConnectionAnchor anchor, WireEditModel wire, EndpointSide side);

	ConnectionAnchor getSourceAnchor(CreateConnectionRequest request);

	ConnectionAnchor getTargetAnchor(CreateConnectionRequest request);

	ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request);

	ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest request);
	List getSourceAnchors();

	List getTargetAnchors();
	
	IFigure getFigure();
}
