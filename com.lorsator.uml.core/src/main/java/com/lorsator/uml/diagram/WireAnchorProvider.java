/*
 * Chooses the connection anchor for a wire end by its anchor type. Value 1 gives a BoxAnchor at
 * the given point on the host figure, and any other value gives a LorsatorChopboxAnchor on that
 * figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorProvider extends ConnectionAnchorProvider2
{
	public WireAnchorProvider(NodeEditPart editPart)
	{
		super(editPart);
	}

	@Override
	public ConnectionAnchor computeAnchor(Point point, AnchorType anchorType, WireEditModel wireEditModel, EndpointSide endpointSide)
	{
		// Only the type's integer value decides the anchor.
		int i = anchorType.getValue();
		if (i == 1)
		{
			return new BoxAnchor(getFigure(), point);
		}
		return new LorsatorChopboxAnchor(getFigure());
	}
}
