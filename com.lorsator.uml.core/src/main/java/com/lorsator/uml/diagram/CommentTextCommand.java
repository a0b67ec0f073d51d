package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;

/**
 * Sets the text of a comment edit model.
 */
public class CommentTextCommand extends RenameElementCommand {
    
    /**
     * A single shared instance; each use works on the same inherited fields.
     */
    public static final RenameElementCommand instance = new CommentTextCommand();
    
    /**
     * Sets the text of the comment, or only fires a model change when no text is given.
     */    
    @Override
    public void execute() {

        CommentEditModel commentEditModel = (CommentEditModel)this.editModel;
        
        // The old text is saved before any change so undo() can restore it. This happens on the
        // null path too, so undo then rewrites the unchanged text.
        description = commentEditModel.getText();
        // A null name changes no text and only notifies listeners.
        if (elementName == null){
        	commentEditModel.fireModelChanged();
        } else {
	        ((CommentEditModel)this.editModel).setText(elementName);
	
	        ((CommentEditModel)this.editModel).updateLabel();
        }
    }
    
    /**
     * Restores the previous text of the comment.
     */
    @Override
    public void undo() {
    	((CommentEditModel)this.editModel).setText(description);
    	
    	((CommentEditModel)this.editModel).updateLabel();
    }

}
