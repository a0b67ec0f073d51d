/*
 * Renames a use-case item and can reverse the rename: execute saves the current item name in
 * description before applying elementName, and undo writes the saved name back. Both methods
 * refresh the label afterwards.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;

public class UseCaseItemChangeCommand extends RenameElementCommand {

    public UseCaseItemChangeCommand() {
		super();	
	}
	

    /**
     * INSTANCE is shared, so its saved name is overwritten by each execute.
     */
    public static final RenameElementCommand INSTANCE = new UseCaseItemChangeCommand();
			

	@Override
	public void execute() {
        UseCaseItemEditModel um1 = (UseCaseItemEditModel)editModel;

       	// Saving the old name must happen before setItemName, or undo would restore the new name.
       	description = um1.getItemName() ;
        
        um1.setItemName( elementName ) ;
        um1.updateLabel() ;
        
    }
    
    @Override
    public void undo() {
        UseCaseItemEditModel um = (UseCaseItemEditModel)editModel;
        um.setItemName( description ) ;
        um.updateLabel() ;
        		
	}
}
