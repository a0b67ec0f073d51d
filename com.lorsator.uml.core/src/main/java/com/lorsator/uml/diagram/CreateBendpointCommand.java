/*
 * Adds a bendpoint at the segment index, built by the wire's edit-model factory and sized from the
 * start and end sizes, then runs the inherited step. Undo reverts that step first and then cuts
 * the bendpoint count back to the index.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;

public class CreateBendpointCommand extends WireGeometryCommand {
	@Override
	public void execute() {
		final WireBendpoint wireBendpoint = wireModel.getDomainFactory().getEditModelFactory().createWireBendpoint();
		wireBendpoint.setSizes(getStartSize(), getEndSize());
		wireModel.setBendpoint(getSegmentIndex(), wireBendpoint);		
		super.execute();
	}
	@Override
	public void undo() {
		super.undo();
		getWireModel().setBendpointCount(getSegmentIndex());
	}
}
