/*
 * A menu controller for schema edit models: it allows a group to be opened, adds the class-diagram
 * menu after the inherited entries, and on open fires a model-changed event on the edit model,
 * which must be a SchemaEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;

public class SchemaEditModelMenuAction extends AbstractMemberMenuController
{
	public boolean canOpenGroup()
	{
		return true;
	}
	
	public void buildContextMenu(IMenuManager menu)
	{
		super.buildContextMenu(menu);
		addClassDiagramMenu(menu);
	}

	public void performOpen()
	{
		((SchemaEditModel)getEditModel()).fireModelChanged();
	}
}
