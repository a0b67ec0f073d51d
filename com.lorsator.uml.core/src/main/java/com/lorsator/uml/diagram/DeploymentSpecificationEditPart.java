/*
 * Edit part for a deployment specification node. Its figure and styling come from the style
 * factory in UMLPreferences. Opening it re-fires a model change, and direct editing uses a text
 * cell editor placed over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.viewers.TextCellEditor;

public class DeploymentSpecificationEditPart extends AbstractNodeEditPart {

	@Override
	public void onOpenRequest() {
		((DeploymentSpecificationEditModel)getModel()).fireModelChanged();
	}

	@Override
	public IFigure createFigure() {
		DeploymentSpecificationEditModel editModel = (DeploymentSpecificationEditModel)getModel();
		return UMLPreferences.getStyleFactory().createDeploymentSpecificationFigure(editModel);
	}

	@Override
	public void onDirectEdit() {
		// The cast requires the style factory to have built a HeaderedNodeFigure. The same figure
		// serves both as the bounds locator's reference and as the edit manager's source.
		HeaderedNodeFigure figure = (HeaderedNodeFigure)getFigure();
		new DirectEditManager2(this, TextCellEditor.class, new CellEditorBoundsLocator(figure), figure).show();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Styling is applied after the base refresh and read from the model again on every
		// refresh.
		UMLPreferences.getStyleFactory().applyDeploymentSpecificationStyle((HeaderedNodeFigure)getFigure(), (DeploymentSpecificationEditModel)getModel());
	}

}
