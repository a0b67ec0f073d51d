/*
 * Renames a collaboration instance from a label typed as name or name/role. It keeps the previous
 * name and role so undo can put both back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;

public class RenameCollaborationInstanceCommand extends RenameElementCommand {

    public RenameCollaborationInstanceCommand() {
        super();
    }

    private String previousPath;

    /**
     * previousPath and description live on the command object, so when this shared instance is
     * used, undo restores whatever its last execute saved.
     */
    public static final RenameElementCommand INSTANCE = new RenameCollaborationInstanceCommand();

    @Override
    public void execute() {
        CollaborationInstanceEditModel collaborationInstanceEditModel = (CollaborationInstanceEditModel) editModel;
        // The current name and role are saved before anything changes, so undo can restore them.
        description = collaborationInstanceEditModel.getItemName();
        previousPath = collaborationInstanceEditModel.getRole();       
        String itemName = null;
        String collaborationPath = null;
        // the label has the form "name" or "name/role"
        int separatorIndex = elementName.indexOf('/');
        if (separatorIndex == -1) {
            itemName = elementName;
        } else {
            // Both parts are trimmed, so "Buyer / seller" gives the name "Buyer" and the role
            // "seller". A label without a slash is kept untrimmed and clears the role to null.
            itemName = elementName.substring(0, separatorIndex).trim();
            collaborationPath = elementName.substring(separatorIndex + 1).trim();
        }
        collaborationInstanceEditModel.setItemName(itemName);
        collaborationInstanceEditModel.setRole(collaborationPath);
        // updateLabel runs only after both values change, so the label shows the new pair.
        collaborationInstanceEditModel.updateLabel();
    }

    @Override
    public void undo() {
        CollaborationInstanceEditModel collaborationInstanceEditModel = (CollaborationInstanceEditModel) editModel;
        // description holds the previous item name only, not a combined "name/path" label.
        collaborationInstanceEditModel.setItemName(description);
        collaborationInstanceEditModel.setRole(previousPath);
        // Again runs after both restores, so the label shows the earlier name and role together.
        collaborationInstanceEditModel.updateLabel();
    }

}
