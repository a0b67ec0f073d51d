/*
 * Anchor provider whose target anchors follow the same rule as computeAnchor, which picks the
 * anchor from the anchor type alone.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorProvider2 extends ConnectionAnchorProvider2
{

	public WireAnchorProvider2(NodeEditPart owner)
	{
		super(owner);
	}

	@Override
	public ConnectionAnchor computeAnchor(Point p, AnchorType t, WireEditModel edg, EndpointSide side)
	{
		// anchor type 1 anchors at the given point, any other type at the figure's box
		if (t.getValue() == 1)
		{
			return new BoxAnchor(getFigure(), p);
		} else
		{
			return new LorsatorChopboxAnchor(getFigure());
		}
	}

	public ConnectionAnchor createTargetAnchor(Point p, AnchorType t, WireEditModel edg, EndpointSide side)
	{
		// The wire model and endpoint side are passed on, but computeAnchor does not use them.
		return computeAnchor(p, t, edg, side);
	}
}
