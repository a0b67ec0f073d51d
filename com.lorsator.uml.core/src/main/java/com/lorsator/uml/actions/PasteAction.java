/*
 * Paste command for an editor, bound to a LorsatorClipboard. Its enablement depends only on
 * whether the clipboard holds contents. init sets the standard paste ids and images, and run
 * performs no work.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorClipboard;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class PasteAction extends ClipboardAction {

	/**
	 * Creates a paste action	
	 * 
	 * @param part editor part
	 * @param clipboard the clipboard to listen to
	 */
	public PasteAction(IEditorPart part, LorsatorClipboard clipboard) {
		super(part, clipboard);
		// The action registers itself on the clipboard it was given, so that clipboard's change
		// notifications are delivered to it.
		clipboard.addChangeListener(this);
	}

	/**
	 * Runs the action; does nothing	
	 */
	public void run() {

	}
	
	@Override
	public boolean calculateEnabled() {
		// Any non-null contents enable the action, whatever their type. Null contents disable it.
		if ( getClipboard().getContents() == null) {
			return false;
		}
		
		return true;
	}

	/**
	 * Initialize the action	
	 */
	@Override
	public void init() {
		super.init();

		setText(UMLResources.getString(832));
		setToolTipText(UMLResources.getString(832));
		// The standard workbench paste id serves both as the action id and as the command
		// definition id set below.
		setId(ActionFactory.PASTE.getId());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		setActionDefinitionId(ActionFactory.PASTE.getId());
		// It starts disabled regardless of what the clipboard holds when init runs.
		setEnabled(false);
	}
}
