package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.commands.actions.ICommandAction;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.runtime.IProgressMonitor;

public class RenameElementAction implements ICommandAction {
    
    public SchemaEditModel schemaModel;

    private String newName;
    private String originalName;
    
    public RenameElementAction(SchemaEditModel schemaModel, String newName) {
        this.schemaModel = schemaModel;
        this.newName = newName;
        // The original name is stored through getRealName, or as null when the model has no name.
        originalName = (schemaModel.getItemName() != null)?UMLModelHelper.getRealName(schemaModel.getItemName()):null;
    }
    
    /**
     * @return Returns the schema model.
     */
    public SchemaEditModel getSchemaModel() {
        return schemaModel;
    }
    
    /**
     * @return Returns the newName.
     */
    public String getNewName() {
        return newName;
    }
    
    /**
     * @return Returns the originalName.
     */
    public String getOriginalName() {
        return originalName;
    }

    /**
     * Only possible when the name actually changes.
     */
    public boolean isEnabled() {
        // isEnabled and isVisible are false only when the names are equal. A null original name
        // always allows the action.
        if (originalName != null && originalName.equals(newName)) {
            return false;
        }
        return true;
    }
    /**
     * Only possible when the name actually changes.
     */
    public boolean isVisible() {
        if (originalName != null && originalName.equals(newName)) {
            return false;
        }
        return true;
    }

    public boolean canRun(IProgressMonitor monitor) {
        // This overwrites the stored original with the raw getName value, so undo restores the
        // name as it was at execution time.
        originalName = schemaModel.getItemName();
        schemaModel.setItemName(newName);
        return true;
    }

    public void runAction(IProgressMonitor monitor) {
        schemaModel.setItemName(originalName);
    }
}
