/*
 * Replaces the bendpoint at the command's segment index with a new one sized from the start and
 * end sizes, and keeps the old one so undo can put it back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;

public class AddWireBendpointCommand 
extends WireGeometryCommand {

	private WireBendpoint bendpoint;

	public void setBendpoint(WireBendpoint wb) {
		bendpoint = wb;
	}

	@Override
	public void execute() {
		WireBendpoint newbp = getWireModel().getDomainFactory().getEditModelFactory().createWireBendpoint();
		newbp.setSizes(getStartSize(), getEndSize());
		// Saves the bendpoint being replaced; undo depends on it.
		setBendpoint((WireBendpoint)getWireModel().getBendpoints().get(getSegmentIndex()));
		getWireModel().setBendpoint(getSegmentIndex(), newbp);
		super.execute();
	}

	@Override
	public void undo() {
		super.undo();
		// Runs after the superclass undo, so the saved bendpoint is what remains.
		getWireModel().setBendpoint(getSegmentIndex(), getBendpoint());
	}

	public WireBendpoint getBendpoint() {
		return bendpoint;
	}
}
