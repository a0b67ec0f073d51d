/*
 * Shows a member as a row-laid-out figure that cannot be selected itself. Selection requests aimed
 * at it are passed to its parent, so clicking a member selects the enclosing node.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.figures.layouts.RowLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

public class MemberEditPart extends AbstractNodeEditPart
{
	public boolean isSelectable()
	{
		return false;
	}

	@Override
	public EditPart getTargetEditPart(Request request)
	{
		// Without a parent, a selection request has no target and null is returned.
		if (REQ_SELECTION == request.getType())
		{
			EditPart parent = getParent();
			return parent != null ? parent.getTargetEditPart(request)
					: null;
		}
		return super.getTargetEditPart(request);
	}

	@Override
	public IFigure createFigure()
	{
		MemberFigure nodeFigure = new MemberFigure();
		nodeFigure.setLayoutManager(new RowLayout());
		return nodeFigure;
	}
	
}
