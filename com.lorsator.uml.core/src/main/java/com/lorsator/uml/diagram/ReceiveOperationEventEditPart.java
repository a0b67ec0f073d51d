/*
 * Edit part for a receive-operation-event node whose figure and style both come from the style
 * factory in UMLPreferences. Opening the node fires a model change, and direct edit places a
 * styled text editor over the figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;

import org.eclipse.draw2d.IFigure;

public class ReceiveOperationEventEditPart extends ComponentEditPart2 {

    @Override
    public void onOpenRequest() {
        ReceiveOperationEventEditModel m = (ReceiveOperationEventEditModel) getModel();
        m.fireModelChanged();
    }

    @Override
    public IFigure createFigure() {
        ReceiveOperationEventEditModel m = (ReceiveOperationEventEditModel) getModel();
        return UMLPreferences.getStyleFactory().createReceiveOperationEventFigure(m);
    }

    @Override
    public void onDirectEdit() {
        // The figure must be a HeaderedNodeFigure, because it serves both as the bounds locator's
        // target and as the edit source.
        HeaderedNodeFigure c = (HeaderedNodeFigure) getFigure();

        DirectTextEditManager em = new DirectTextEditManager(this, StyledTextCellEditor.INSTANCE.getClass(),
                new CellEditorBoundsLocator(c), c);
        em.show();
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        UMLPreferences.getStyleFactory().applyReceiveOperationEventStyle((HeaderedNodeFigure) getFigure(),
                (ReceiveOperationEventEditModel) getModel());
    }
}
