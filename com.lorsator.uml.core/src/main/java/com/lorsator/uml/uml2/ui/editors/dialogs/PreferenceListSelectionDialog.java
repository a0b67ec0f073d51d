package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorListSelectionDialog;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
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
 * Dialog that lists the preferences for any class diagram. Example: when
 * deleting a shape, the diagram shape and/or the element from the model can be
 * removed.
 */
public class PreferenceListSelectionDialog extends LorsatorListSelectionDialog {

	/**
	 * Holds the last opened dialog for closeInstance. A newer dialog replaces the reference, and
	 * the reference is kept after closing.
	 */
	private static PreferenceListSelectionDialog instance;
	
	/**
	 * Button that enables to show or not the same dialog
	 */
	public Button dontShowAgainButton;

	public boolean dontShowAgain;

	public String preferenceKey;

	public String messageLabel;

	public PreferenceListSelectionDialog(Shell parentShell, String title, Object input, IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider, String messageLabel, String preferenceKey, boolean dontShowAgain) {
		super(parentShell, input, contentProvider, labelProvider, title);
		this.dontShowAgain = dontShowAgain;
		this.preferenceKey = preferenceKey;
		this.messageLabel = messageLabel;
	}

	/**
	 * Opens a dialog to list all options as set in the preferences. This dialog
	 * is only opened if the option "show this dialog again" is set in the
	 * preferences.
	 * 
	 * @param title
	 *            Message to be shown in the title bar.
	 * @param elements
	 *            Elements to be chosen by the user
	 * @param contentProvider
	 *            Used to display Elements
	 * @param labelProvider
	 *            Provides the names for the elements being viewed
	 * 
	 * @return Array of elements selected in the dialog, or the given elements
	 *         if the dialog is not shown or not confirmed.
	 */
	public static Object[] selectItemsUnlessSuppressed(String title, String dialogTitle, Object[] elements, IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider) {

		String preferenceKey = getPreferenceKey();
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		Object[] elementList = elements;

		// The dialog opens only when the key exists and is true. Otherwise the elements come back
		// unchanged.
		if (preferenceStore.contains(preferenceKey)) {
			if (preferenceStore.getBoolean(preferenceKey)) {
				instance = new PreferenceListSelectionDialog(UMLPlugin.getShell(), dialogTitle, elements, contentProvider,
						labelProvider, UMLResources.getString(479), getPreferenceKey(), false);
				instance.setTitle(title);
				// initial selection of resources is all resources selected
				instance.setInitialSelections(elements);
				// Cancelling or closing returns all given elements.
				if (instance.open() == Window.OK) {
					Object[] result = instance.getResult();
					elementList = result;
				}
			}
		}
		return elementList;
	}

	/**
	 * Closes the dialog.
	 */
	public void cancelPressed() {
		setReturnCode(CANCEL);
		super.close();
	}

	/**
	 * Adds a check box and a message label below the list.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);
		// create message and check box
		Composite composite = new Composite((Composite) control, SWT.NULL);
		composite.setLayout(new RowLayout());
		dontShowAgainButton = new Button(composite, SWT.CHECK);
		dontShowAgainButton.setSelection(dontShowAgain);
		dontShowAgainButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The stored value is the inverse of the box: checked stores false, which
				// suppresses the dialog next time. It is written at once, even if the dialog is
				// then cancelled.
				UMLPlugin.getDefault().getPreferenceStore().setValue(preferenceKey, !dontShowAgainButton.getSelection());
			}
		});

		Label label = new Label(composite, SWT.NULL);
		label.setText(this.messageLabel);
		// Returns the new row composite, not the list area.
		return composite;
	}

	private static String getPreferenceKey() {
		// The same key is read in selectItemsUnlessSuppressed and written by the check box.
		return "UMLClassDiagramPreference.generalProperties.dialog.delete";
	}
	
	/**
	 * Closes the last opened instance, if any.
	 */
	public static void closeInstance() {
		if (instance != null){
			instance.close();
		}
	}
}
