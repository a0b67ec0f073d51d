/*
 * Turns GEF bendpoint requests into wire geometry commands: create, move and delete each build
 * their own command class and share fillCommand, which sets the location, the offsets from both
 * anchors, the segment index and the wire model taken from the request's source part. The commands
 * are only returned here, not executed.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

/**
 * Bendpoint policy of manually routed wires. Each bendpoint is stored on the wire model as its
 * offsets from the source and from the target anchor, the form the wire part reads back into
 * relative bendpoints.
 */
public class BendpointEditPolicy2 extends BendpointEditPolicy {

	@Override
	protected Command getCreateBendpointCommand(BendpointRequest request) {
		CreateBendpointCommand command = new CreateBendpointCommand();
		fillCommand(command, request);
		return command;
	}

	@Override
	protected Command getMoveBendpointCommand(BendpointRequest request) {
		AddWireBendpointCommand command = new AddWireBendpointCommand();
		fillCommand(command, request);
		return command;
	}

	@Override
	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		RemoveBendpointCommand command = new RemoveBendpointCommand();
		fillCommand(command, request);
		return command;
	}

	/**
	 * The request location is made relative to the connection, then measured from both anchor
	 * reference points: a point at (120,80) with the source anchor at (100,50) and the target at
	 * (200,150) gives the sizes (20,30) and (-80,-70).
	 */
	public void fillCommand(WireGeometryCommand command, BendpointRequest request) {
		Connection connection = getConnection();
		// Copies are taken because translateToRelative changes a point in place; without them the
		// request location and the anchors' reference points would be altered.
		Point location = request.getLocation().getCopy();
		connection.translateToRelative(location);

		Point sourceReference = connection.getSourceAnchor().getReferencePoint().getCopy();
		connection.translateToRelative(sourceReference);
		Point targetReference = connection.getTargetAnchor().getReferencePoint().getCopy();
		connection.translateToRelative(targetReference);

		command.setLocation(location);
		// All three points are in the same relative coordinates, so the differences are plain
		// offsets from each anchor.
		command.setSizes(location.getDifference(sourceReference), location.getDifference(targetReference));
		command.setSegmentIndex(request.getIndex());
		// The request's source part must have a WireEditModel as its model, or this cast throws
		// ClassCastException.
		command.setWireModel((WireEditModel) request.getSource().getModel());
	}
}
