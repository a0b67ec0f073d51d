/*
 * Edit part for a destruction event node. The style factory from the preferences both creates its
 * figure and restyles that figure on every visual refresh. Direct editing uses a styled text cell
 * editor over the headered figure. Opening the part only fires a model-changed notification.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;

import org.eclipse.draw2d.IFigure;

public class DestructionEventEditPart extends ComponentEditPart2 {

	/**
	 * On open, the part only fires a model-changed notification, and the model must be a
	 * SignalEventEditModel.
	 */
	@Override
	public void onOpenRequest() {
		((SignalEventEditModel) getModel()).fireModelChanged();
	}

	@Override
	public IFigure createFigure() {
		DestructionEventEditModel model = (DestructionEventEditModel) getModel();
		return UMLPreferences.getStyleFactory().createDestructionEventFigure(model);
	}

	@Override
	public void onDirectEdit() {
		HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
		// The editor class is the runtime class of the shared StyledTextCellEditor instance.
		new DirectTextEditManager(this, ((Object) StyledTextCellEditor.INSTANCE).getClass(), new CellEditorBoundsLocator(figure), figure).show();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Applied after the inherited refresh, so this style is the last one set on the figure.
		UMLPreferences.getStyleFactory().applyDestructionEventStyle((HeaderedNodeFigure) getFigure(), (DestructionEventEditModel) getModel());
	}

}
