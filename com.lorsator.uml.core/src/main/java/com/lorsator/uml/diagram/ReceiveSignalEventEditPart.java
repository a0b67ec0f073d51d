/*
 * Edit part for a receive-signal event node. Its figure comes from the preference style factory,
 * and each refresh reapplies that factory's style after the base refresh. Opening it fires a model
 * change, and direct edit opens a styled text editor positioned over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;

import org.eclipse.draw2d.IFigure;

public class ReceiveSignalEventEditPart extends ComponentEditPart2 {
	
	@Override
    public void onOpenRequest() {
        ReceiveSignalEventEditModel m = (ReceiveSignalEventEditModel) getModel();
        m.fireModelChanged();
	}

    @Override
	public IFigure createFigure() {
    	ReceiveSignalEventEditModel model = (ReceiveSignalEventEditModel) getModel();
        return UMLPreferences.getStyleFactory().createReceiveSignalEventFigure(model);
    }
    
    @Override
	public void onDirectEdit() {
		// The cast assumes the style factory returned a HeaderedNodeFigure, and refreshVisuals
		// relies on the same.
		HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();

		DirectTextEditManager manager = new DirectTextEditManager(this,
                StyledTextCellEditor.INSTANCE.getClass(), new CellEditorBoundsLocator(figure),
                figure);

		manager.show();
	}
    
    @Override
	public void refreshVisuals() {
        super.refreshVisuals();
        UMLPreferences.getStyleFactory().applyReceiveSignalEventStyle((HeaderedNodeFigure) this.getFigure(),
                (ReceiveSignalEventEditModel) this.getModel());
    }
}
