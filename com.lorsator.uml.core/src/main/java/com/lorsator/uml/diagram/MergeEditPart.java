package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class MergeEditPart extends LabelBaseEditPart {
	
	@Override
	public IFigure createFigure() {
		MergeEditModel e = (MergeEditModel)getModel();
		return UMLPreferences.getStyleFactory().createMergeFigure(e);
	}
	
	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Null clears the direct-edit role that the superclass may have installed, so merge nodes
		// are not edited in place.
		installEditPolicy( EditPolicy.DIRECT_EDIT_ROLE, null );
	}
	
	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		MergeEditModel e = (MergeEditModel)getModel();
		// The style factory that created the figure also updates it. The figure must be a
		// DiamondFigure.
		UMLPreferences.getStyleFactory().applyMergeStyle( (DiamondFigure)getFigure(), e );
	}
}
