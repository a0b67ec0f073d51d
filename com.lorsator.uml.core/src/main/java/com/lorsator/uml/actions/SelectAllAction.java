package com.lorsator.uml.actions;

import com.lorsator.uml.standard.LorsatorSelectionAction;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Action to select all elements of the editor
 * 
 */
public final class SelectAllAction extends LorsatorSelectionAction {

	public SelectAllAction(IEditorPart part) {
		super(part);
	}

	public SelectAllAction(IEditorPart editor, String name) {
		super(editor);
		setText(name);
	}
	
	/** ID of the select all action */
	public static final String SELECT_ALL_ID =  ActionFactory.SELECT_ALL.getId();

	/**
	 * Runs the action	
	 */
	public void run() {
		getEditor().selectAll();
	}
	
	@Override
	public boolean calculateEnabled() {
		// With no displayed elements there is nothing to select.
		return getEditor().hasDisplayedElements();
	}

	/**
	 * Initialize the action	
	 */
	@Override
	public void init() {
		super.init();
		// Only the id is set here. The label comes from the constructor or the superclass.
		setId(SELECT_ALL_ID);
		setEnabled(false);
	}
}
