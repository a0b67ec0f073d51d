/*
 * Undoable command on one wire: execute calls showEnds then hideEnds, and undo calls disconnect
 * then connect. The wire must be set before canExecute is asked.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

/**
 * Takes a wire off the diagram: it is detached from its source and its target. Undo attaches it
 * to both again. The wire keeps its source and target models, so undo needs nothing else.
 */
public class WireMoveCommand extends LorsatorAbstractCommand {

	/** The wire taken off the diagram. */
	public WireEditModel wire;

	public WireMoveCommand() {
		// The command label is read from resource id 490 when the command is built.
		super(UMLResources.getMessage(490));
	}

	public void setWire(WireEditModel wire) {
		this.wire = wire;
	}

	@Override
	public boolean canExecute() {
		return wire != null;
	}

	/**
	 * showEnds detaches the wire from its source and hideEnds from its target.
	 */
	@Override
	public void execute() {
		wire.showEnds();
		wire.hideEnds();
	}

	@Override
	public void redo() {
		// Redo repeats the two calls of execute in the same order.
		execute();
	}

	/**
	 * disconnect attaches the wire to its target again and connect to its source.
	 */
	@Override
	public void undo() {
		wire.disconnect();
		wire.connect();
	}
}
