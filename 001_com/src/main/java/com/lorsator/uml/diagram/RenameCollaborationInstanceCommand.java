package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;

public class RenameCollaborationInstanceCommand extends CommandBase {

    public RenameCollaborationInstanceCommand() {
        super();
    }

    private String previousPath;

    /**
     * One shared instance. Each execute stores its undo state in this object's fields, overwriting
     * whatever the previous execute stored.
     */
    public static final CommandBase INSTANCE = new RenameCollaborationInstanceCommand();

    @Override
    public void execute() {
        CollaborationInstanceEditModel collaborationInstanceEditModel = (CollaborationInstanceEditModel) target;
        // Name and path are captured before being overwritten so that undo can restore both.
        oldLabel = collaborationInstanceEditModel.getItemName();
        previousPath = collaborationInstanceEditModel.getCollaborationPath();       
        String itemName = null;
        String collaborationPath = null;
        // the label has the form "name" or "name/collaborationPath"
        int separatorIndex = newLabel.indexOf('/');
        if (separatorIndex == -1) {
            // With no slash, the whole label becomes the name untrimmed and the path becomes null.
            // The split is at the first slash: "Order / a/b" yields name "Order" and path "a/b".
            itemName = newLabel;
        } else {
            itemName = newLabel.substring(0, separatorIndex).trim();
            collaborationPath = newLabel.substring(separatorIndex + 1).trim();
        }
        collaborationInstanceEditModel.setItemName(itemName);
        collaborationInstanceEditModel.setCollaborationPath(collaborationPath);
        collaborationInstanceEditModel.refresh();
    }

    @Override
    public void undo() {
        CollaborationInstanceEditModel collaborationInstanceEditModel = (CollaborationInstanceEditModel) target;
        // oldLabel holds the previous item name only, not a combined "name/path" label.
        collaborationInstanceEditModel.setItemName(oldLabel);
        collaborationInstanceEditModel.setCollaborationPath(previousPath);
        collaborationInstanceEditModel.refresh();
    }

}
