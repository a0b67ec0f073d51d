/*
 * Edit part for choice points that removes the inherited direct-edit policy. Both building and
 * styling the figure go to the style factory from UMLPreferences.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * The EditPart for the ChoicePointEditModel.
 *
 */
public class ChoicePointEditPart  extends LabelBaseEditPart
{
	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Installing null under the direct-edit role removes whatever the superclass registered
		// there, so this must come after super.createEditPolicies().
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

    public IFigure createFigure()
    {
    	ChoicePointEditModel model = (ChoicePointEditModel)getModel();
   		return UMLPreferences.getStyleFactory().createChoicePointFigure(model);
    }

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
    public void refreshVisuals()
    {
       	super.refreshVisuals();
   		// The cast requires the factory's choice-point figure to be a PlaceholderAdapter.
   		UMLPreferences.getStyleFactory().applyChoicePointStyle((PlaceholderAdapter)getFigure(), (ChoicePointEditModel)getModel());
    }
}
