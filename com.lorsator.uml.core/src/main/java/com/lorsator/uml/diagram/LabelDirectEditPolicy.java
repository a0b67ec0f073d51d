/*
 * Handles in-place renaming of label edit parts in a GEF editor: it wraps the cell editor's text
 * in a PropertyChangeCommand that applies it as the model's name, and shows the typed text on the
 * host Label while editing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class LabelDirectEditPolicy extends LorsatorDirectEditPolicy {

    /**
     * Returns null when there is no host or model. Otherwise the model must be a
     * LabelObjectEditModel and the editor value a String, or the casts throw.
     */
    public Command getDirectEditCommand(DirectEditRequest request) {
        EditPart editPart = getHost();
        
        if (editPart == null) {
            return null;
        }
        LabelObjectEditModel label = (LabelObjectEditModel) editPart.getModel();
        if (label == null) {
            return null;
        }

        PropertyChangeCommand cmd = new PropertyChangeCommand();
        cmd.setEditModel(label);
        cmd.applyName((String)request.getCellEditor().getValue());

        return cmd;
    }

    /**
     * The host figure must be a draw2d Label, otherwise the cast throws ClassCastException.
     */
    public void showCurrentEditValue(DirectEditRequest request) {
        String value = (String) request.getCellEditor().getValue();
        ((Label) getHostFigure()).setText(value);
    }

}
