/*
 * Base of the actions that run a request on the selected edit parts. execute gathers each part's
 * command into one compound and runs it through the action's command stack. The static cache lets
 * the commands of one run share view selection infos.
 */
package com.lorsator.uml.standard;

import java.util.HashMap;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

import com.lorsator.uml.ui.diagrams.DiagramEditor;

/**
 * Lorsator's selection action, the base of the actions working on the selected edit parts of a
 * diagram editor.
 */
public abstract class LorsatorSelectionAction extends SelectionAction {

	/**
	 * Cache shared by the commands of one selection action: the view selection infos of the
	 * classifiers, keyed by classifier edit model. Each deletion or hiding starts a new one.
	 */
	public static HashMap cache;

	public LorsatorSelectionAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * The view selection infos shared by the commands of the current deletion or hiding, see
	 * {@link #cache}; <code>null</code> before the first one.
	 */
	public static HashMap getSelectionInfos() {
		return cache;
	}

	/**
	 * The diagram editor the action works in.
	 */
	public DiagramEditor getEditor() {
		// The cast fails if the action was created for a part that is not a DiagramEditor.
		return (DiagramEditor) getWorkbenchPart();
	}

	/**
	 * Same as {@link #getEditor()}.
	 */
	public DiagramEditor getDiagramEditor() {
		return getEditor();
	}

	/**
	 * Enabled when something is selected.
	 */
	@Override
	protected boolean calculateEnabled() {
		return !getSelectedObjects().isEmpty();
	}

	/**
	 * Asks every selected edit part for its command for the request and executes them together,
	 * as one undoable command, on the editor's command stack.
	 */
	public void execute(Request request) {
		CompoundCommand command = new CompoundCommand();
		List selection = getSelectedObjects();
		for (int i = 0; i < selection.size(); i++) {
			Object object = selection.get(i);
			if (object instanceof EditPart) {
				// Selected objects that are not edit parts, and parts that return no command, are
				// skipped.
				Command partCommand = ((EditPart) object).getCommand(request);
				if (partCommand != null) {
					command.add(partCommand);
				}
			}
		}
		// When only one part answered, unwrap hands over that command itself, so undo shows that
		// command rather than a wrapper.
		execute(command.unwrap());
	}
}
