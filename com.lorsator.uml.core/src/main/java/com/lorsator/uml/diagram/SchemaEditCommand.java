/*
 * GEF command that defers every decision to an ICommandAction created for its model: canExecute
 * comes from isEnabled, canUndo from isVisible, execute stores the outcome of canRun for
 * getResult, and undo calls runAction. setModel must come before initAction, and initAction before
 * any other call.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.commands.actions.ICommandAction;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;

public class SchemaEditCommand extends Command {
	private ICommandAction action;	
	private SchemaEditModel model;
	private boolean result;

	public SchemaEditCommand() {
		super();
	}

	public SchemaEditCommand(String label) {
		super(label);
	}

	public void setModel(SchemaEditModel model) {
		this.model = model;
	}	
	
	public SchemaEditModel getModel() {
		return this.model;
	}
	
	public void initAction(String actionName) {		
		// Uses the model set at call time; called before setModel, it passes null to createAction.
		action = PointsFactory.getClassDiagramPoints().createAction(model, actionName);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		return action.isEnabled();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	public boolean canUndo() {
		return action.isVisible();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// The outcome stays false until execute has run.
		result = action.canRun(UMLPlugin.NullProgressMonitor);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		action.runAction(UMLPlugin.NullProgressMonitor);
	}
	
	public boolean getResult() {
		return result;
	}
}
