/*
 * Marks drag-and-drop reparent actions, with a null action that inherits the do-nothing command
 * behaviour.
 */
package com.lorsator.uml.ui.editors.commands.actions;

public interface IDnDReparentAction extends ICommandAction {
	IDnDReparentAction NULL_ACTION = new NullDnDReparentAction();

	class NullDnDReparentAction extends ICommandAction.NullCommandAction implements IDnDReparentAction {
	}// NullDnDReparentAction
}// IDnDReparentAction
