/*
 * Edit part for execution-event nodes. The style factory builds the figure from the
 * ExecutionEventEditModel and restyles it after each refresh, an open request fires the model's
 * change notification, and direct edit opens a styled text editor placed over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;

import org.eclipse.draw2d.IFigure;

public class ExecutionEventPart extends ComponentEditPart2 {

    @Override
    public void onOpenRequest() {
        ExecutionEventEditModel model2 =
            (ExecutionEventEditModel) getModel();
        model2.fireModelChanged();
    }

    @Override
    public IFigure createFigure() {
        ExecutionEventEditModel model =
            (ExecutionEventEditModel) getModel();
        return UMLPreferences.getStyleFactory().createExecutionEventFigure(model);
    }

    @Override
    public void onDirectEdit() {
        // This cast assumes the style factory returned a HeaderedNodeFigure; refreshVisuals relies
        // on the same type.
        HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
        new DirectTextEditManager(
            this,
            StyledTextCellEditor.INSTANCE.getClass(),
            new CellEditorBoundsLocator(figure),
            figure)
            .show();
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        UMLPreferences.getStyleFactory()
            .applyExecutionEventStyle(
            (HeaderedNodeFigure) getFigure(),
            (ExecutionEventEditModel) getModel());
    }

}
