/*
 * Edit part for a change event node: the style factory from UMLPreferences builds and styles its
 * figure, opening the node makes its model fire a change notification, and direct edit places a
 * styled-text cell editor over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ChangeEventEditModel;

import org.eclipse.draw2d.IFigure;

public class ChangeEventEditPart extends ComponentEditPart2 {

	@Override
	public void onOpenRequest() {
		((ChangeEventEditModel) getModel()).fireModelChanged();
	}

	@Override
	public IFigure createFigure() {
		ChangeEventEditModel model = (ChangeEventEditModel) getModel();
		return UMLPreferences.getStyleFactory().createChangeEventFigure(model);
	}

	@Override
	public void onDirectEdit() {
		HeaderedNodeFigure figure = (HeaderedNodeFigure) this.getFigure();

		new DirectTextEditManager(this, StyledTextCellEditor.INSTANCE.getClass(),
				new CellEditorBoundsLocator(figure), figure).show();
	}

	@Override
	public void refreshVisuals() {
		// The base refresh runs first, so the change-event style is applied after whatever it
		// sets.
		super.refreshVisuals();
		UMLPreferences.getStyleFactory().applyChangeEventStyle(
				(HeaderedNodeFigure) getFigure(),
				(ChangeEventEditModel) getModel());
	}

}
