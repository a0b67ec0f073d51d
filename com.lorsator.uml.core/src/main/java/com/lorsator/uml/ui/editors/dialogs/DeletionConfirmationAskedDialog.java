package com.lorsator.uml.ui.editors.dialogs;

import org.eclipse.swt.widgets.Shell;

public class DeletionConfirmationAskedDialog extends ConfirmationAskedDialog {

	/**
	 * 
	 * @param parent
	 * @param title
	 * @param question
	 * @param checkBoxLabel
	 * @param defaultCheckBoxState
	 * @param preferenceKey - Key string used in Preference Storage
	 */
	public DeletionConfirmationAskedDialog(Shell parent, String title, String question, String checkBoxLabel, boolean defaultCheckBoxState, String preferenceKey) {
		super(parent, title, question, checkBoxLabel, defaultCheckBoxState, preferenceKey);
	}
	
	/**
	 * 
	 * @param parent
	 * @param title
	 * @param question
	 * @param dontAskAgain whether the prompt is suppressed
	 * @return true if deletion is confirmed, false otherwise
	 */
	static public boolean askDeletion(Shell parent, String title, String question, boolean dontAskAgain) {
		// The prompt flag is set from dontAskAgain before confirm runs, so each call decides for
		// itself whether the question is shown.
		setPromptEnabled(!dontAskAgain);
		return ConfirmationAskedDialog.confirm(parent, title , question, getDeleteKey());
	}
	
	/**
	 * Key used in the preference store
	 */
	static private String getDeleteKey() {
		// Every caller of askDeletion uses this one preference key, so they all share a single
		// stored answer.
		return "UMLClassDiagramPreference.generalProperties.dialog.delete";
	}
}
