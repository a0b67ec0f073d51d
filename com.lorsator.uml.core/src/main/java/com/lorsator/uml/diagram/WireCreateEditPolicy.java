/*
 * Builds the command that starts a new connection from the host node. The wire tool builder checks
 * the source and makes the wire model. Only activation, instance, actor and sequence return models
 * may start a wire, and newConnectionCommand picks a sequence command for message and return
 * wires; that sequence command also gets the mouse point in scrolled coordinates. The command is
 * filled with the wire, source, anchor and source end, then stored on the request as its start
 * command.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorScalableFreeformRootEditPart;
import com.lorsator.uml.standard.LorsatorZoomManager;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.WireToolBuilder;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;

/**
 * Default policy for connection creation
 * 
 */
public class WireCreateEditPolicy extends WireConnectionEditPolicy {

	@Override
	public Command getConnectionCreateCommand(CreateConnectionRequest request) {
		NodeEditPart hostEditPart = getHostPart();
    	// check if the start element is valid
    	WireToolBuilder builder = (WireToolBuilder)request.getNewObject();
    	GraphicalEditModel source = getHostModel();
    	// A null command tells GEF the connection cannot start here.
    	if (!builder.isValidSource(source))
    		return null;
    	
		WireEditModel wire = (WireEditModel)((WireToolBuilder)request.getNewObject()).createModel(source);
		// Only these four source kinds go on; any other returns null after the wire model has been
		// built.
		if (!((source instanceof AbstractActivationEditModel) ||
				(source instanceof InstanceEditModel) || (source instanceof ActorEditModel) ||
				(source instanceof SequenceReturnEditModel)))
			return null;
		ReconnectWireCommand command = newConnectionCommand(wire);
		boolean static2 = command instanceof SequenceCreateMessageCommand;
		
		// in case it is sequence create message command, then add the new point or mouse point.
		// needed for later for set constraint to sequence create messages
		if (static2) {
			org.eclipse.gef.GraphicalEditPart editPart = (org.eclipse.gef.GraphicalEditPart) hostEditPart.
					getParent();
			// Walks up to the diagram edit part, whose parent is taken to be the scalable root
			// that owns the zoom manager.
			while (!(editPart instanceof AbstractDiagramEditPart)) {
				editPart = (GraphicalEditPart) editPart.getParent();
			}
			GraphicalEditPart viewport = (GraphicalEditPart) editPart.getParent();
			LorsatorZoomManager zoomManager = ((LorsatorScalableFreeformRootEditPart) viewport).getZoomManager();
			// The vertical scroll value is added to the mouse y and x is used as it is; for
			// example, y 120 with scroll 300 gives 420.
			int s1 = request.getLocation().y + zoomManager.getVerticalScrollValue();
			Point p1 = new Point(request.getLocation().x, s1);
			((SequenceCreateMessageCommand) command).setMousePoint(p1);
		}
		command.setWire(wire);
		command.setNewSource(source);
		
		ConnectionAnchor anchor = hostEditPart.getSourceConnectionAnchor(request);
		command.setSourceAnchor(anchor);

		// Node parts resolve a final end model; any other host must be a WireEditPart, which makes
		// the end from the anchor.
		if (hostEditPart instanceof AbstractNodeEditPart) {
			command.setNewSourceEnd(((AbstractNodeEditPart)hostEditPart).
					resolveEndModelFinal(anchor, wire, EndpointSide.TARGET));
		}
		else {
			command.setNewSourceEnd(((WireEditPart)hostEditPart).
					createWireEnd(anchor, EndpointSide.TARGET));
		}
		
		// Stored on the request so the command is still available when the connection is
		// completed.
		request.setStartCommand(command);
		return command;
	}
	
	@Override
	public ReconnectWireCommand newConnectionCommand(WireEditModel wireModel) {

		// Sequence message and return wires get a SequenceCreateMessageCommand; every other wire
		// uses the inherited command.
		if ((wireModel instanceof SequenceMessageEditModel) || (wireModel instanceof SequenceReturnWireEditModel)) {
			return new SequenceCreateMessageCommand();
		}
		else
			return super.newConnectionCommand(wireModel);
	}
}
