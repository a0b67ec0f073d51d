package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A generic dialog for asking users for confirmation
 */
public class ConfirmationAskedDialog extends MessageDialog {

	private Button preferenceCheckbox;
	private String checkboxText;
	private String preferenceKey;
	private boolean checkedByDefault;
	/**
	 * Both flags are static, so they are shared by every instance and every caller of confirm.
	 */
	private static boolean promptEnabled = true; //if disabled the dialog
													// is always opened
	private static boolean cancelled = false; //keeps track if cancel was
												// pressed

	public ConfirmationAskedDialog(Shell parent, String dialogTitle, String dialogMessage, String checkboxText, boolean checkedByDefault, String preferenceKey) {
		// Default button index 0 is OK.
		super(parent, dialogTitle, null, dialogMessage, MessageDialog.CONFIRM, new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL },
				0);
		this.checkboxText = checkboxText;
		this.checkedByDefault = checkedByDefault;
		this.preferenceKey = preferenceKey;
	}

	/**
	 * Opens the confirmation dialog. If the current user preferences skip the
	 * dialog this method only returns the assumed user selection.
	 * 
	 * @param parent
	 *            parent object
	 * @param dialogTitle
	 *            the dialog Title
	 * @param dialogMessage
	 *            the message displayed to the user
	 * @param preferenceKey
	 *            the preferenceKey used to check for user preferences and
	 *            update them
	 * @return true if user clicked ok
	 */
	public static boolean confirm(Shell parent, String dialogTitle, String dialogMessage, String preferenceKey) {
		// With prompting enabled, the dialog opens only when the preference key exists and is
		// true. A missing or false key returns true without asking. With prompting disabled, the
		// dialog always opens.
		if (isPromptEnabled()) {
			IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
			if (store.contains(preferenceKey) && store.getBoolean(preferenceKey)) {
				return openDialog(parent, dialogTitle, dialogMessage, preferenceKey);
			} else {
				return true;
			}
		} else {
			//always open the dialog
			return openDialog(parent, dialogTitle, dialogMessage, preferenceKey);
		}
	}

	private static boolean openDialog(Shell parent, String dialogTitle, String dialogMessage, String preferenceKey){
		// The check box starts unchecked.
		ConfirmationAskedDialog dialog = new ConfirmationAskedDialog(parent, dialogTitle, dialogMessage, UMLResources.getString(479), false, preferenceKey);
		int result = dialog.open();
		//user clicked ok
		if (result == IDialogConstants.OK_ID) {
			return true;
		}
		//hit cancel
		return false;
	}

	/**
	 * Creates the custom dialog part that displays the preference Checkbox.
	 * Will only add the checkbox and its label if the prompt is enabled
	 */
	public Control createCustomArea(Composite parent) {
		Composite area = new Composite (parent, SWT.NONE);
		RowLayout layout = new RowLayout();
		area.setLayout(layout);

		if (isPromptEnabled()) {
			preferenceCheckbox = new Button(area, SWT.CHECK);
			preferenceCheckbox.setSelection(checkedByDefault);
			preferenceCheckbox.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The stored value is the inverse of the check box. Checking it stores false,
					// so later confirm calls with prompting enabled skip the dialog and return
					// true. The preference is written on every toggle, even if the user then
					// cancels.
					UMLPlugin.getDefault().getPreferenceStore().setValue(preferenceKey, !preferenceCheckbox.getSelection());
				}
			});
			Label label = new Label(area, SWT.NONE);
			label.setText(checkboxText);
		}
		return area;
	}

	/**
	 * Checks if showing the dialog depends on the current preference
	 */
	public static boolean isPromptEnabled() {
		return promptEnabled;
	}

	/**
	 * Sets whether the dialog should only be shown if the  
	 * current preference is enabled
	 */
	public static void setPromptEnabled(boolean enabled) {
		promptEnabled = enabled;
	}

	/*
	 * Records the cancel and closes the dialog.
	 */
	public void cancelPressed() {
		// The flag is static, so a cancel in any instance is visible to every caller of
		// wasCancelled.
		ConfirmationAskedDialog.cancelled = true;
		super.close();
	}

	/* Determines if user selected cancel option */
	public static boolean wasCancelled() {
		return cancelled;
	}
}
