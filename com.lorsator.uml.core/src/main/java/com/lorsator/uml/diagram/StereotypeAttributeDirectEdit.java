/*
 * Connects a stereotype attribute edit model to a modal dialog for editing it. The name and type
 * getters read the wrapped UML Property, or return null when there is none. validateModel fills
 * the dialog with the model title and the current type name. When the dialog closes with OK, it
 * runs the dialog's command on the owner's command stack and reports success. Cancelling returns
 * false and leaves everything unchanged. Construction is passed to the superclass, either from a
 * name or from an existing Property.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.diagrams.CommandStackHelper;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.StereotypeAttributeDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Property;

public class StereotypeAttributeDirectEdit extends AbstractProfileDelegateModel implements DirectEditable {

    public StereotypeAttributeDirectEdit(final ProfileStereotypeAttributeEditModel model, final String name, final IProject project,
            final IDomainFactory domain) {
        super(model, name, project, domain);
    }

    public StereotypeAttributeDirectEdit(final ProfileStereotypeAttributeEditModel model, final Property p, final IProject project,
            final IDomainFactory domain) {
        super(model, p, project, domain);
    }

    /**
     * Returns null when there is no element. Otherwise the element must be a Property.
     */
    public String getAttributeName() {
        if (element == null) return null;
        return ((Property) element).getName();
    }

    /**
     * Returns null when there is no element. Otherwise it reads the type name from the element,
     * which is cast to Property.
     */
    public String getPropertyTypeName() {
        if (element == null) return null;
        return ((Property) element).getType().getName();
    }

    /**
     * owner must be a ProfileStereotypeEditModel and editModel must be a
     * ProfileStereotypeAttributeEditModel, because both are cast without a check. The return value
     * tells whether the dialog was confirmed.
     */
    @Override
    public boolean validateModel(final GraphicalEditModel owner, final boolean newOne) {

        final ProfileStereotypeAttributeEditModel delegate = (ProfileStereotypeAttributeEditModel) editModel;
        final StereotypeAttributeDialog dialog = new StereotypeAttributeDialog(UMLPlugin.getShell(),
                (ProfileStereotypeEditModel) owner, delegate, newOne);

        dialog.setInitialName(editModel.getTitle());
        // Null when no Property is attached yet.
        dialog.setInitialType(getPropertyTypeName());

        if (dialog.open() == Window.OK) {

            // When newOne is true and the dialog is confirmed, this throws, so only edits of an
            // existing attribute get past this point.
            if (newOne) throw new IllegalStateException("");

            Command command = dialog.getCommand();
            // The dialog may produce no command; the edit is still reported as accepted.
            if (command != null) {
                CommandStackHelper.execute(owner, command);
            }

            return true;
        }

        return false;
    }

}
