/*
 * Edit part for a partition that builds its figure and reapplies its style through the style
 * factory from UMLPreferences, reading both from the PartitionEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class PartitionEditPart extends CentralBufferEditPartBase {

	public void createEditPolicies() {
		// These three are installed after the inherited policies, so in the container, component
		// and layout roles they replace whatever super installed.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new NativeDropEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy3());
	}
	
	public IFigure createFigure() {
		PartitionEditModel model = (PartitionEditModel)getModel();
		return UMLPreferences.getStyleFactory().createPartitionFigure(model);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		PartitionEditModel model = (PartitionEditModel)getModel();		
		// Style is reapplied after the inherited refresh; getFigure() must be the PartitionFigure
		// made by createFigure, or the cast fails.
		UMLPreferences.getStyleFactory().applyPartitionStyle((PartitionFigure)getFigure(), model);
	}	

}
