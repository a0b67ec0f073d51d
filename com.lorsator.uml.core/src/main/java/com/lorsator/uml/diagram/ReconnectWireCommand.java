/*
 * Undoable command that moves either end of a wire model or connects a new wire. Callers fill the
 * public fields or setters, and canExecute checks the proposed ends against the wire. execute
 * records the old ends, detaches the wire, sets the new ends and lets isAttachedTo decide whether
 * they stick; undo reattaches the recorded ends. The old-end fields and connected are written by
 * execute and read by undo and by callers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.ConnectionAnchor;

/**
 * Connects a wire to a new source and/or a new target, for a new wire as well as for one that is
 * reconnected. An end that is not set keeps the wire's current model. The wire counts as
 * connected when its delegate accepts the target; otherwise the wire keeps its old ends.
 */
public class ReconnectWireCommand extends LorsatorAbstractCommand {

	public WireEditModel wire;

	public GraphicalEditModel newSource;
	public GraphicalEditModel newTarget;

	public WireEndEditModel newSourceEnd;
	public WireEndEditModel newTargetEnd;

	public ConnectionAnchor sourceAnchor;
	public ConnectionAnchor targetAnchor;

	/** The ends of the wire before execute, restored by undo. */
	public GraphicalEditModel oldSource;
	public GraphicalEditModel oldTarget;
	public WireEndEditModel oldSourceEnd;
	public WireEndEditModel oldTargetEnd;

	/**
	 * Starts true; only setEnabled(false) makes canExecute refuse.
	 */
	private boolean enabled = true;

	/** Whether the last execute connected the wire. */
	public boolean connected = false;

	public ReconnectWireCommand() {
		super(UMLResources.getString(247));
	}

	public void setWire(WireEditModel wire) {
		this.wire = wire;
	}

	public void setNewSource(GraphicalEditModel newSource) {
		this.newSource = newSource;
	}

	public void setNewTarget(GraphicalEditModel newTarget) {
		this.newTarget = newTarget;
	}

	public void setNewSourceEnd(WireEndEditModel newSourceEnd) {
		this.newSourceEnd = newSourceEnd;
	}

	public void setNewTargetEnd(WireEndEditModel newTargetEnd) {
		this.newTargetEnd = newTargetEnd;
	}

	public void setSourceAnchor(ConnectionAnchor sourceAnchor) {
		this.sourceAnchor = sourceAnchor;
	}

	public void setTargetAnchor(ConnectionAnchor targetAnchor) {
		this.targetAnchor = targetAnchor;
	}

	/**
	 * Stores the end resolved from the source anchor; same as setNewSourceEnd.
	 */
	public void setSourceAnchor(WireEndEditModel sourceEnd) {
		setNewSourceEnd(sourceEnd);
	}

	/**
	 * Stores the end resolved from the target anchor; same as setNewTargetEnd.
	 */
	public void setTargetAnchor(WireEndEditModel targetEnd) {
		setNewTargetEnd(targetEnd);
	}

	/**
	 * A disabled command never executes; used when the host gives no anchor.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The new source, or the wire's current source when none was set.
	 */
	public GraphicalEditModel getNewSource() {
		// Reads wire, so callers must set it first; canExecute checks it before getting here.
		return newSource != null ? newSource : wire.getSource();
	}

	/**
	 * The new target, or the wire's current target when none was set.
	 */
	public GraphicalEditModel getNewTarget() {
		return newTarget != null ? newTarget : wire.getTarget();
	}

	/**
	 * Whether the last execute connected the wire.
	 */
	public boolean isConnected() {
		return connected;
	}

	/**
	 * A wire that already has both ends is checked with canReconnect, a new one with canConnect.
	 */
	@Override
	public boolean canExecute() {
		if (!enabled || wire == null) {
			return false;
		}
		GraphicalEditModel source = getNewSource();
		GraphicalEditModel target = getNewTarget();
		// A missing end, from neither a new value nor the wire, makes the command unavailable
		// rather than half-connecting the wire.
		if (source == null || target == null) {
			return false;
		}
		// Both current ends set means an existing wire is being moved; otherwise it is being
		// created.
		if (wire.getSource() != null && wire.getTarget() != null) {
			return wire.canReconnect(source, target);
		}
		return wire.canConnect(source, target);
	}

	@Override
	public void execute() {
		doExecute();
	}

	/**
	 * Connects the wire to the new ends; subclasses that override execute call it for the plain
	 * case.
	 */
	public void doExecute() {
		GraphicalEditModel source = getNewSource();
		GraphicalEditModel target = getNewTarget();

		// Recorded before any change, because undo and the failure path below restore exactly
		// these; redo records them again from the wire as it then stands.
		oldSource = wire.getSource();
		oldTarget = wire.getTarget();
		oldSourceEnd = wire.getSourceEnd();
		oldTargetEnd = wire.getTargetEnd();

		// showEnds detaches the wire from its source and hideEnds from its target.
		wire.showEnds();
		wire.hideEnds();

		// Ends not given keep the old ones, so moving only the target keeps the source end model.
		setEnds(source, target,
				newSourceEnd != null ? newSourceEnd : oldSourceEnd,
				newTargetEnd != null ? newTargetEnd : oldTargetEnd);

		// The delegate decides whether the wire may end on the target; for a new wire this also
		// creates its UML element.
		connected = wire.isAttachedTo(target);
		// Rejected: the four old ends go back before attach, so the wire is reconnected as it was,
		// and connected stays false for callers to check.
		if (!connected) {
			setEnds(oldSource, oldTarget, oldSourceEnd, oldTargetEnd);
		}
		attach();
	}

	/**
	 * Connects the wire again; subclasses redo their own steps around it.
	 */
	@Override
	public void redo() {
		doExecute();
	}

	@Override
	public void undo() {
		wire.showEnds();
		wire.hideEnds();
		setEnds(oldSource, oldTarget, oldSourceEnd, oldTargetEnd);
		attach();
		// Cleared so that isConnected no longer reports the undone connection.
		connected = false;
	}

	private void setEnds(GraphicalEditModel source, GraphicalEditModel target,
			WireEndEditModel sourceEnd, WireEndEditModel targetEnd) {
		// Used by execute, its rollback and undo alike, so all three write the same four
		// properties in the same order.
		wire.setSource(source);
		wire.setTargetFor(target);
		wire.setSourceEnd(sourceEnd);
		wire.setTargetEnd(targetEnd);
	}

	/**
	 * disconnect attaches the wire to its target and connect to its source; a wire without both
	 * ends stays detached.
	 */
	private void attach() {
		// A wire with a missing end, such as a new wire whose old ends were null after a rejected
		// connect, is left detached.
		if (wire.getSource() != null && wire.getTarget() != null) {
			wire.disconnect();
			wire.connect();
		}
	}
}
