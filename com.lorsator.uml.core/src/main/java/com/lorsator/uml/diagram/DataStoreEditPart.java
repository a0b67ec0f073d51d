/*
 * Edit part for data store nodes that hands both figure creation and styling to the UMLPreferences
 * style factory, passing it the DataStoreEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;

import org.eclipse.draw2d.IFigure;

public class DataStoreEditPart extends CentralBufferEditPartBase
{
	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
	}

	@Override
	public IFigure createFigure()
	{
		DataStoreEditModel dataStoreModel = (DataStoreEditModel) getModel();
		return UMLPreferences.getStyleFactory().createDataStoreFigure(dataStoreModel);
	}

	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		DataStoreEditModel dataStoreModel = (DataStoreEditModel) getModel();
		// The style is applied after the base refresh, and the cast requires the factory's figure
		// to be a ClassHeaderFigure.
		UMLPreferences.getStyleFactory().applyDataStoreStyle((ClassHeaderFigure) getFigure(), dataStoreModel);
	}
}
