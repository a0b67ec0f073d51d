/*
 * Reversible rename of a ComponentEditModel, run through the inherited editModel, elementName and
 * description fields. execute must run before undo, because execute is what stores the old name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;

public class ComponentRenameCommand extends RenameElementCommand {

    /**
     * One shared instance, so its editModel, elementName and description are shared by every user
     * of INSTANCE.
     */
    public static final RenameElementCommand INSTANCE = new ComponentRenameCommand();

    @Override
    public void execute() {
        ComponentEditModel componentModel = (ComponentEditModel)editModel;
        // Keeps the current name in description so that undo can put it back.
        description = componentModel.getItemName();
        componentModel.setItemName(elementName);
        componentModel.updateLabel();
    }

    @Override
    public void undo() {
        ComponentEditModel componentModel = (ComponentEditModel)editModel;
        componentModel.setItemName(description);
        componentModel.updateLabel();
    }

}
