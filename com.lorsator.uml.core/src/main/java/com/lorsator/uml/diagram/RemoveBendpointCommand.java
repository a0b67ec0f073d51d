/*
 * execute saves the bendpoint at the segment index before setting the wire's bendpoint count to
 * that index; undo runs the base undo and then puts the saved bendpoint back at the index.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;

public class RemoveBendpointCommand extends WireGeometryCommand
{

	private WireBendpoint oldBendpoint;

	@Override
	public void execute()
	{
		oldBendpoint = (WireBendpoint) getWireModel().getBendpoints()
				.get(getSegmentIndex());
		getWireModel().setBendpointCount(getSegmentIndex());
		super.execute();
	}

	@Override
	public void undo()
	{
		super.undo();
		getWireModel().setBendpoint(getSegmentIndex(), oldBendpoint);
	}
}
