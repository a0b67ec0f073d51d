/*
 * Base contract of every controller here: bind an edit part, set its model, supply a command, fill
 * a context menu and refresh.
 */
package com.lorsator.uml.ui.editors.controllers;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

public interface IGenericController
{
	public void initEditPart(AbstractGraphicalEditPart editPart);	
	public Command getCommand();	
	public void setModel(Object model);
	public void buildContextMenu(IMenuManager menu);
	public void refresh();
}
