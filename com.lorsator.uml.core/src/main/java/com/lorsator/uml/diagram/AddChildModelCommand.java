/*
 * Command that adds a child model to a parent model on execute and removes it from the parent on
 * undo. Both setters must be called before execute, since neither field is checked for null.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class AddChildModelCommand extends LorsatorAbstractCommand
{
	
	private GraphicalEditModel child;
	private GraphicalEditModel parent;

	public AddChildModelCommand(){
	}
	
	public AddChildModelCommand(String label)
	{
		super(label);
	}
	
	public void setChild(GraphicalEditModel child){
		this.child = child;
	}
	
	public GraphicalEditModel getChild(){
		return child;
	}
	
	public void setParent(GraphicalEditModel parent){
		this.parent = parent;
	}
	
	public GraphicalEditModel getParent(){
		return parent;
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		parent.addChild(child);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo(){
		// Undo assumes execute has run and the parent still holds the child.
		parent.removeChild(child);
	}

}
