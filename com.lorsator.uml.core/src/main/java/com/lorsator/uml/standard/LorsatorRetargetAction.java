/*
 * Retarget action for the diagram editors, passing the action id, the label and an optional style
 * to the workbench retarget action.
 */
package com.lorsator.uml.standard;

import org.eclipse.ui.actions.RetargetAction;

/**
 * Lorsator's retarget action: a global action of the diagram editors that the active editor
 * supplies the handler of.
 */
public class LorsatorRetargetAction extends RetargetAction {

	public LorsatorRetargetAction(String actionID, String text) {
		super(actionID, text);
	}

	public LorsatorRetargetAction(String actionID, String text, int style) {
		super(actionID, text, style);
	}
}
