/*
 * Gives activation edit models their figure and look: the style factory from UMLPreferences builds
 * the figure and restyles it on each visual refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ActivationEditPart extends CompartmentEditPart {
	
	@Override
	public IFigure createFigure() {
		AbstractActivationEditModel client = (AbstractActivationEditModel) getModel();
		return UMLPreferences.getStyleFactory().createAbstractActivationFigure(client);		
	}


	@Override
	public void contribute(IMenuManager menu) {
		// contributes no menu entries
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The cast expects the style factory's activation figure to be a GradientBarFigure. The
		// base refresh runs first, so the activation style is applied after it.
		GradientBarFigure gbf = (GradientBarFigure)getFigure();
		AbstractActivationEditModel model = (AbstractActivationEditModel)getModel();
		UMLPreferences.getStyleFactory().applyAbstractActivationStyle(gbf, model);
	}
		
}
