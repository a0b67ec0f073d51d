/*
 * Edit part for a call event node. The style factory from UMLPreferences builds its figure from
 * the CallEventEditModel and restyles it on each visual refresh. An open request makes the model
 * fire a change, and direct edit opens a styled text editor over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;

import org.eclipse.draw2d.IFigure;

public class CallEventEditPart extends ComponentEditPart2 {

    /**
     * Opens the diagram associated with this model.
     */
    @Override
    public void onOpenRequest() {
        CallEventEditModel model = (CallEventEditModel) getModel();
        model.fireModelChanged();
    }

    /**
     * method called to create the UI.
     */
    @Override
    public IFigure createFigure() {
        CallEventEditModel model = (CallEventEditModel) getModel();
        return UMLPreferences.getStyleFactory().createCallEventFigure(model);
    }

    /**
     * Starts direct editing of the figure.
     */
    @Override
    public void onDirectEdit() {
        HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
        // The cast above requires the style factory to have built a HeaderedNodeFigure; the same
        // figure also positions the cell editor through the bounds locator.
        new DirectTextEditManager(this, ((Object) StyledTextCellEditor.INSTANCE).getClass(), new CellEditorBoundsLocator(figure), figure).show();
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // The base refresh runs first, so the call event styling is applied after it and overrides
        // any overlapping settings.
        UMLPreferences.getStyleFactory().applyCallEventStyle((HeaderedNodeFigure) getFigure(), (CallEventEditModel) getModel());
    }

}
