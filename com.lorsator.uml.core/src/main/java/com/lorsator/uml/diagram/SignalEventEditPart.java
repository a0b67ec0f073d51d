/*
 * Edit part for a signal event node: it creates its figure and applies styling through the style
 * factory from UMLPreferences, and it starts in-place text editing on that figure. An open request
 * only makes the model fire a change notification. The model must be a SignalEventEditModel and
 * the figure a HeaderedNodeFigure, or the casts fail.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;

import org.eclipse.draw2d.IFigure;

public class SignalEventEditPart extends ComponentEditPart2 {

    /**
     * @see ComponentEditPart2#onOpenRequest()
     */
    @Override
    public void onOpenRequest() {
        SignalEventEditModel compEditModel = (SignalEventEditModel) getModel();
        compEditModel.fireModelChanged();
    }

    @Override
    public IFigure createFigure() {
        SignalEventEditModel compEditModel = (SignalEventEditModel) getModel();
        return UMLPreferences.getStyleFactory().createSignalEventFigure(compEditModel);
    }

    @Override
    public void onDirectEdit() {
        HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
        (new DirectTextEditManager(this, StyledTextCellEditor.INSTANCE.getClass(),
                new CellEditorBoundsLocator(figure), figure)).show();
    }

    @Override
    public void refreshVisuals() {
        // The superclass visuals are refreshed first, so the signal event style is applied last
        // and its settings take effect.
        super.refreshVisuals();
        HeaderedNodeFigure componentFigure = (HeaderedNodeFigure) getFigure();
        SignalEventEditModel compEditModel = (SignalEventEditModel) getModel();
        UMLPreferences.getStyleFactory().applySignalEventStyle(componentFigure, compEditModel);

    }
}
