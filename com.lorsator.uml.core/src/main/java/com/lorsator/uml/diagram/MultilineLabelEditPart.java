package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPolicy;

public class MultilineLabelEditPart extends WireLabelEditPart
{
    /**
     * Returns the part of the title after the first line break.
     *
     * @return the trimmed text after the first newline, or an empty string
     */
    @Override
    public String getEditText()
    {
        String title = ((GraphicalEditModel) getModel()).getTitle();
        // A title with no line break gives "". For example, "A\n b " yields "b". A null title
        // throws.
        int ix = title.indexOf( '\n' );

        return (ix == -1) ? ("") : title.substring( ix + 1 ).trim();
    }

    @Override
    public void createEditPolicies()
    {
        super.createEditPolicies();

        // This runs after super, so this policy replaces any direct-edit policy the superclass
        // installed.
        installEditPolicy( EditPolicy.DIRECT_EDIT_ROLE, new PrototypeDirectEditPolicy( RenameExtendsCommand.INSTANCE ) );
    }
}
