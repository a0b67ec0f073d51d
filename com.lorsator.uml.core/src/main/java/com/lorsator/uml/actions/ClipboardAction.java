/*
 * Editor action tied to one clipboard. As a draw2d change listener, it recalculates its enablement
 * through refresh each time a state change is reported.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.standard.LorsatorClipboard;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.ui.IEditorPart;

/**
 * Base of the editor actions that work with a clipboard. As a listener of the clipboard, it
 * recalculates its enablement whenever the clipboard's contents change.
 */
public abstract class ClipboardAction extends EditorPartAction implements ChangeListener {

	private final LorsatorClipboard clipboard;

	/**
	 * @param part the editor part
	 * @param clipboard the clipboard the action works with
	 */
	public ClipboardAction(IEditorPart part, LorsatorClipboard clipboard) {
		super(part);
		this.clipboard = clipboard;
	}

	public LorsatorClipboard getClipboard() {
		return clipboard;
	}

	/**
	 * The clipboard's contents changed: the enablement is recalculated.
	 */
	public void handleStateChanged(ChangeEvent event) {
		// refresh makes the GEF action evaluate calculateEnabled again, so a subclass puts its
		// clipboard test there.
		refresh();
	}
}
