/*
 * Edit part for a collaboration node whose figure and style come from the style factory in
 * UMLPreferences. It installs ContainerLayoutPolicy so that children can be placed inside the
 * node, and an open request fires a model change.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class CollaborationEditPart extends ComponentEditPart
{

	@Override
	public void onOpenRequest()
	{
		((CollaborationEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Installed after super so that, as GEF's installEditPolicy does for a repeated role, it
		// replaces any layout policy the base class registered.
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ContainerLayoutPolicy());

	}

	@Override
	public IFigure createFigure()
	{
		CollaborationEditModel editModel = (CollaborationEditModel) getModel();
		return UMLPreferences.getStyleFactory().createCollaborationFigure(editModel);
	}

	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		// respond to model changes if necessary
		UMLPreferences.getStyleFactory().applyCollaborationStyle((ClassifierFigure3) getFigure(), (CollaborationEditModel) getModel());
	}

}
