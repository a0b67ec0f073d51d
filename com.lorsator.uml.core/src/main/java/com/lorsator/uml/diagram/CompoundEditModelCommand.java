package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Command representing compound edit model command which can be applied to any edit model
 * 
 */
public class CompoundEditModelCommand extends LorsatorAbstractCommand {
	
	private List models = new ArrayList();

	/**
	 * Create a command using the specified model 
	 */
	public CompoundEditModelCommand(GraphicalEditModel model) {
		models.add(model);
	}
	
	/**
	 * Create a command using a list of models
	 */
	public CompoundEditModelCommand(List models) {
		// The caller's list is used as is, so later changes to it show up here.
		this.models = models;
	}
	
	public CompoundEditModelCommand(String label) {
		// This constructor starts with an empty list, so canExecute is false until a model is
		// added.
		super(label);
	}
	
	
	/**
	 * Obtain list of edit models (entities) involved in the compound command
	 */
	public List getModels() {
		return models;
	}
	
	/**
	 * Add new GEF model to the nested model commands
	 * @param model GEF model to be added to the nest commands 
	 */
	public void addModel(GraphicalEditModel model) {
		models.add(model);
	}
	
	/**
	 * Check if the command can be executed 
	 */
	public boolean canExecute() {
		return models.isEmpty() == false;
	}

	/**
	 * Check if the compound command may be undone (which is always true)
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * Dispose the command (if necessary) when it is not longer needed
	 */
	public void dispose() {
		// After dispose the list is immutable, so addModel and removeModel throw
		// UnsupportedOperationException.
		models = Collections.EMPTY_LIST;
	}

	/**
	 * Execute a compound command (invalidates the layout of each model)
	 */
	public void execute() {
		
		for (Iterator it = models.iterator(); it.hasNext(); ) {
			GraphicalEditModel model = (GraphicalEditModel)it.next(); 
			model.invalidateLayout();
		}
	}

	/**
	 * Remove an element from the list of models
	 * @param model Model to be removed
	 */
	public void removeModel(GraphicalEditModel model) {
		models.remove(model);
	}

	/**
	 * Refresh the contents of each model
	 */
	public void undo() {
		
		// Undo refreshes each model's contents instead of reversing the invalidation.
		for (Iterator it = models.iterator(); it.hasNext(); ) {
			((GraphicalEditModel)it.next()).refreshContents();
		}
	}

}
