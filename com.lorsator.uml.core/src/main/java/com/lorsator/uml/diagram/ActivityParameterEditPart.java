/*
 * Edit part for an activity parameter that builds its figure and restyles it through the style
 * factory from UMLPreferences, treating its model as an ActivityParameterEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;

import org.eclipse.draw2d.IFigure;

public class ActivityParameterEditPart extends DefaultContainerEditPart {	
	
	public IFigure createFigure() {
		ActivityParameterEditModel parameter = (ActivityParameterEditModel) getModel();
		return UMLPreferences.getStyleFactory().createActivityParameterFigure(parameter);
	}

	public void refreshVisuals(){
		super.refreshVisuals();
		ActivityParameterEditModel parameter = (ActivityParameterEditModel) getModel();
		// Runs after the inherited refresh so the factory's style is applied last; the cast
		// requires the figure made by createFigure to be an ActivityFigure.
		UMLPreferences.getStyleFactory().applyActivityParameterStyle((ActivityFigure)getFigure(), parameter);

	}
	
	
	
}
