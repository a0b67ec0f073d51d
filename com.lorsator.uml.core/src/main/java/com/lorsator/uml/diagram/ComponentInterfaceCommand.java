/*
 * Undoable rename of a component interface: execute saves the current interface name into
 * description, writes the new elementName and refreshes the label, and undo writes the saved name
 * back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;

public class ComponentInterfaceCommand extends RenameElementCommand {

    /**
     * One shared instance; the saved name sits in its inherited fields, so each undo pairs with
     * the most recent execute.
     */
    public static final RenameElementCommand INSTANCE = new ComponentInterfaceCommand();

    @Override
    public void execute() {
        ComponentInterfaceEditModel componentInterfaceEditModel = (ComponentInterfaceEditModel) editModel;
        description = componentInterfaceEditModel.getInterfaceName();
        componentInterfaceEditModel.setInterfaceName(elementName);
        componentInterfaceEditModel.updateLabel();
    }

    @Override
    public void undo() {
        ComponentInterfaceEditModel componentInterfaceEditModel = (ComponentInterfaceEditModel) editModel;
        componentInterfaceEditModel.setInterfaceName(description);
        componentInterfaceEditModel.updateLabel();
    }

}
