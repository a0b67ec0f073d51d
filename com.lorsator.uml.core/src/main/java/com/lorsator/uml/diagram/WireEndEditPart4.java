package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IAssociationEndController;
import com.lorsator.uml.ui.editors.figures.WireEndFigure;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.jface.action.IMenuManager;

public class WireEndEditPart4 extends WireEndEditPart3
{

	private final WireLabelLocator layoutHelper = new WireLabelLocator(this);

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request)
	{
		// forward selection requests to the parent
		if (REQ_SELECTION == request.getType())
		{
			EditPart parent = getParent();
			if (parent != null)
			{
				return parent.getTargetEditPart(request);
			}
			return null;
		}
		return super.getTargetEditPart(request);
	}

	/**
	 * Passes the new model to the association end controller.
	 */
	@Override
	public void onModelChanged(Object model)
	{
		IAssociationEndController controller;
		// The controller comes from the factory, so initEditPart binds it to this part before the
		// model is passed on.
		controller = getControllerFactory().getAssociationEndController();
		controller.initEditPart(this);
		controller.setModel(model);
	}

	/**
	 * Contribute to context menu
	 */
	@Override
	public void contribute(IMenuManager menuMgr)
	{
		IAssociationEndController controller;
		// Bound to this part before building the menu, as in onModelChanged.
		controller = getControllerFactory().getAssociationEndController();
		controller.initEditPart(this);
		controller.buildContextMenu(menuMgr);
	}

	/**
	 * No edit policies are installed on the label.
	 */
	public void createEditPolicies()
	{
	}

	/**
	 * Create wire and label as a set of child figures
	 */
	public IFigure createFigure()
	{
		WireEndFigure wireEndFigure = new WireEndFigure();
		// Starts at the origin; refreshVisuals places it through the layoutHelper constraint.
		wireEndFigure.setLocation(new Point(0, 0));
		return wireEndFigure;
	}

	/**
	 * Refreshes the children and updates the layout constraint in the parent.
	 */
	public void refreshVisuals()
	{
		Iterator ite = getChildren().iterator();
		while (ite.hasNext())
		{
			EditPart child = (EditPart) ite.next();
			child.refresh();
		}
		// The parent must be a GraphicalEditPart; the constraint is re-applied on every refresh so
		// the parent's layout repositions the figure.
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null)
		{
			parent.setLayoutConstraint(this, getFigure(), layoutHelper);
		}
	}

}
