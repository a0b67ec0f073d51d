/*
 * Edit part for send operation events. The figure and its styling both come from the style factory
 * in UMLPreferences: the figure is made once in createFigure, and the style is reapplied in
 * refreshVisuals after the base refresh. Open requests only fire a model change. Direct editing
 * places a text cell editor over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part for a send operation event. The model must be a SendOperationEventEditModel, and the figure must be a
 * HeaderedNodeFigure.
 */
public class SendOperationEventEditPart extends ComponentEditPart2 {

    /**
     * Opening the element only fires a model change, so that listeners refresh.
     */
    @Override
    public void onOpenRequest() {
        ((SendOperationEventEditModel) getModel()).fireModelChanged();
    }

    @Override
    public IFigure createFigure() {
        SendOperationEventEditModel model = (SendOperationEventEditModel) getModel();
        // The style factory must return a HeaderedNodeFigure here, because onDirectEdit and
        // refreshVisuals both cast getFigure() to that type.
        return UMLPreferences.getStyleFactory().createSendOperationEventFigure(model);
    }

    /**
     * Starts direct editing of the figure's text.
     */
    @Override
    public void onDirectEdit() {
        HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
        // The cell editor is placed from the figure's bounds, so it overlays the node.
        new DirectTextEditManager(this, ((Object) StyledTextCellEditor.INSTANCE).getClass(), new CellEditorBoundsLocator(figure), figure).show();
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // Runs after super.refreshVisuals, so this styling is applied on top of whatever the base
        // refresh set.
        UMLPreferences.getStyleFactory().applySendOperationEventStyle((HeaderedNodeFigure) getFigure(), (SendOperationEventEditModel) getModel());
    }
}
