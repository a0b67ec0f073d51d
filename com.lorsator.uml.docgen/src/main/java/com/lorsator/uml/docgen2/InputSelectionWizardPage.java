/*
 * Wizard page that collects the path of an input file through a text field with a Browse button.
 * createControl builds the field and wires two callbacks: each edit of the text re-runs
 * validatePage to set page completeness, and the button goes through openFileDialogFor to
 * browseForFile. browseForFile seeds a native file dialog from the current text and writes the
 * chosen path back into the field. getInputPath and validatePage read the field directly, so they
 * only work after createControl has run.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.obf.Messages;

import java.io.File;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

public class InputSelectionWizardPage extends WizardPage {

	private StringButtonDialogField inputField;

	public InputSelectionWizardPage() {
		super(Messages.getString("InputSelectionWizardPage.input_1"), //$NON-NLS-1$
				Messages.getString("InputSelectionWizardPage.Input_xml_file_2"), null); //$NON-NLS-1$
	}

	/**
	 * Returns the raw text of the field with no trimming or existence check.
	 */
	public String getInputPath() {
		return this.inputField.getText();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// Three columns match doFillIntoGrid(container, 3): label, text and button each take one
		// cell.
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The adapter is invoked when the Browse button is pressed.
		inputField = new StringButtonDialogField(new IStringButtonAdapter() {

			public void changeControlPressed(DialogField field) {
				InputSelectionWizardPage.openFileDialogFor(InputSelectionWizardPage.this);
			}

		});
		inputField.setLabelText(Messages.getString("InputSelectionWizardPage.Input_file___3")); //$NON-NLS-1$
		inputField.setButtonLabel(Messages.getString("InputSelectionWizardPage.Browse..._4")); //$NON-NLS-1$
		inputField.setFocus();
		inputField.doFillIntoGrid(container, 3);

		LayoutUtil.setHorizontalGrabbing(inputField.getTextControl(container));

		// Every change to the text re-evaluates the page, so Next/Finish follow whether a path has
		// been entered.
		inputField.setDialogFieldListener(new IDialogFieldListener() {

			public void dialogFieldChanged(DialogField field) {
				setPageComplete(validatePage());
			}
		});

		// The page starts incomplete with an informational prompt, because the field is empty when
		// first shown.
		setControl(container); // Show description on opening
		setErrorMessage(null);
		setMessage(Messages.getString("InputSelectionWizardPage.Select_an_input_file._5")); //$NON-NLS-1$
		setPageComplete(false);
	}

	public boolean validatePage() {
		String inputPath = this.inputField.getText();
		// Only emptiness is checked; the path need not exist or end in .xml to be accepted.
		if (inputPath == null || inputPath.equals("")) //$NON-NLS-1$
		{
			setErrorMessage(Messages.getString("InputSelectionWizardPage.File_name_is_empty_!_7")); //$NON-NLS-1$
			setMessage(null);
			return false;
		}

		setErrorMessage(null);
		setMessage(Messages.getString("InputSelectionWizardPage.Select_an_input_file._8")); //$NON-NLS-1$
		return true;
	}

	private void browseForFile() {
		File initFile = null;
		FileDialog dialog;
		String initialFileName = ""; //$NON-NLS-1$
		initialFileName = this.inputField.getText();
		// A typed path seeds the dialog only if it exists on disk; a path that does not exist is
		// ignored and the dialog opens with its defaults.
		if (!"".equals(initialFileName)) { //$NON-NLS-1$

			initFile = new File(initialFileName);
			if (!initFile.exists()) {
				initFile = null;
			}
		}

		dialog = new FileDialog(getShell());
		String xml_filter = "*.xml"; //$NON-NLS-1$
		// "*.xml" is listed first so it is the initially active filter, while "*.*" still allows
		// any file.
		dialog.setFilterExtensions(new String[] { xml_filter, "*.*" }); //$NON-NLS-1$
		if (initFile != null) {
			// An existing file preselects its name, while an existing directory becomes the
			// starting folder.
			if (initFile.isFile()) {
				dialog.setFileName(initialFileName);
			} else {
				dialog.setFilterPath(initialFileName);
			}
		}
		// open returns null when the user cancels, which leaves the field and its validation state
		// untouched.
		initialFileName = dialog.open();
		if (initialFileName != null) {
			this.inputField.setText(initialFileName);
		}
	}

	/**
	 * Opens the file dialog of the given page.
	 */
	public static void openFileDialogFor(InputSelectionWizardPage page) {
		// Static entry point used by the button adapter; it simply delegates to the page's
		// browseForFile.
		page.browseForFile();

	}
}
