/*
 * Edit part for a send-signal event node: the style factory builds its figure from the
 * SendSignalEventEditModel and restyles it on every refresh, and direct editing opens a styled
 * text cell editor over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;

import org.eclipse.draw2d.IFigure;

public class SendSignalEventEditPart extends ComponentEditPart2 {

	/**
	 * An open request only makes the model fire its change event.
	 */
	@Override
	public void onOpenRequest() {
		((SendSignalEventEditModel)getModel()).fireModelChanged();
	}

	@Override
	public IFigure createFigure() {
		SendSignalEventEditModel model = (SendSignalEventEditModel) getModel();
		return UMLPreferences.getStyleFactory().createSendSignalEventFigure(model);
	}

	/**
	 * Perform direct editing.
	 */
	@Override
	public void onDirectEdit() {
		// Assumes the factory-built figure is a HeaderedNodeFigure; the same figure serves as the
		// locator's reference and as the manager's figure.
		HeaderedNodeFigure nodeFigure = (HeaderedNodeFigure) getFigure();
		Class editorClass = StyledTextCellEditor.INSTANCE.getClass();
		CellEditorBoundsLocator locator = new CellEditorBoundsLocator(nodeFigure);
		DirectTextEditManager manager = new DirectTextEditManager(this, editorClass,
		 locator, nodeFigure);
		manager.show();
	}

   @Override
   public void refreshVisuals() {
      super.refreshVisuals();
      HeaderedNodeFigure hnFigure = (HeaderedNodeFigure) getFigure();
      SendSignalEventEditModel model = (SendSignalEventEditModel) getModel();
      UMLPreferences.getStyleFactory().applySendSignalEventStyle(hnFigure, model);
   }
}
