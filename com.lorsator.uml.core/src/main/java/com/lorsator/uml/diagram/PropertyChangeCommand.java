/*
 * Swaps an edit model's title for elementName and back, refreshing its label each time.
 */
package com.lorsator.uml.diagram;

public class PropertyChangeCommand extends RenameElementCommand {
	
	/**
	*  instance of PropertyChangeCommand
	*/
	public static final RenameElementCommand instance = new PropertyChangeCommand();
	
	
	@Override
	public void execute() {	
		// Saved for undo, so undo restores it only after execute has run.
		description = editModel.getTitle();
		editModel.setTitle(elementName);
		editModel.updateLabel();
	}

	@Override
	public void undo() {
		editModel.setTitle(description);
		editModel.updateLabel();
	}
	
}
