/*
 * Edit part for the small figure at a wire end. A wire-label locator places it in its parent's
 * layout, and it is selected through its parent.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.figures.WireEndFigure;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class WireEndEditPart3
	extends SchemaModelObject
{
	private final WireLabelLocator layoutConstraint = new WireLabelLocator(this);
	
	public static final int SIZE = 10;
	
	public EditPart getTargetEditPart(Request request)
	{
		if ("selection" != request.getType())
		{
			return super.getTargetEditPart(request);
		}
		else
		{
			// Selection requests go to the parent's target, or to none when there is no parent.
			EditPart parent = getParent();
			return parent != null ? parent.getTargetEditPart(request) : null;
		}
	}

	public void createEditPolicies()
	{
	
	}

	public IFigure createFigure()
	{
		WireEndFigure figure = new WireEndFigure();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	@Override
	public void onLocationChanged(PropertyChangeEvent evt)
	{
		refreshVisuals();
		// Each location change reapplies the layout constraint and then revalidates, so the parent
		// lays the figure out again.
		getFigure().revalidate();
	}

	public void refreshVisuals()
	{
		GraphicalEditPart parent = (GraphicalEditPart)getParent();
		// Parents of the two indication types are skipped and get no constraint for this figure.
		if (parent != null && !(parent instanceof IndicationConnectionFigure) && !(parent instanceof IndicationConnectionEditPart2))
		{
			parent.setLayoutConstraint(this, getFigure(), layoutConstraint);
		}
	}
	
}
