/*
 * Renames a collaboration item through one shared command instance: execute stores the old item
 * name in description before applying elementName, and undo puts that stored name back. Both then
 * refresh the item's label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationItemEditModel;

public class SetCollaborationItemCommand extends RenameElementCommand {

    public static final RenameElementCommand INSTANCE =
        new SetCollaborationItemCommand();

    @Override
    public void execute() {
        CollaborationItemEditModel item = 
            (CollaborationItemEditModel) editModel;
        description = item.getItemName();
        item.setItemName(elementName);
        item.updateLabel();
    }

    @Override
    public void undo() {
        CollaborationItemEditModel item = 
            (CollaborationItemEditModel) editModel;
        item.setItemName(description);
        item.updateLabel();
    }
}
