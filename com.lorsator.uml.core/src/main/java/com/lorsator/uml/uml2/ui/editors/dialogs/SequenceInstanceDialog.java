/*
 * A resizable title-area dialog for naming a sequence-diagram instance. It builds one name field
 * in a six-column grid, and its title and message differ between a new and an existing instance.
 * OK starts disabled and is switched by validate whenever the name field changes, staying off when
 * the dialog is read-only. The typed name is copied into instanceName on OK, or when the button
 * with id 10 is pressed. SequenceInstanceAdapter handles both name-field changes and type-browse
 * callbacks, which store the chosen type in selectedType.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceInstanceDialog extends LorsatorTitleAreaDialog {
	private boolean newInstance;
	private boolean readOnly;
	private IType selectedType;
	private String instanceName;
	private StringButtonDialogField typeField;
	private StringDialogField nameField;
	private IProject project;
	private InstanceEditModel editModel;
	
	public SequenceInstanceDialog(Shell shell, IProject project, boolean isNew, boolean readOnly) {
		super(shell);
		this.readOnly = readOnly;
		// SWT.RESIZE is added to the inherited shell style so the dialog can be resized.
		setShellStyle(SWT.RESIZE | getShellStyle());
		this.project = project;
		this.newInstance = isNew;
	}

	/**
	 * Read by createNameField, so it must be set before the dialog area is created to prefill the
	 * name.
	 */
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public String getInstanceName() {
		return instanceName;
	}

	public void setSelectedType(IType selectedType) {
		this.selectedType = selectedType;
	}
	
	public IType getSelectedType() {
		return selectedType;
	}

	/**
	 * Requires nameField, which exists only after createDialogArea.
	 */
	public void updateInstanceName() {
		instanceName = nameField.getText();
	}
	
	@Override
	public void buttonPressed(int buttonId) {
		// Button id 10 only copies the name and leaves the dialog open; every other id goes to the
		// inherited handling.
		if (10 == buttonId) {
			updateInstanceName();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * status is always null and nameValid always true here, so the error line is cleared and the
	 * buttons depend on readOnly alone.
	 */
	public void validate() {
		String status = null;
		boolean nameValid = true;
		setErrorMessage(status);
		setButtonsEnabled(!readOnly && nameValid);
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button okButton = getButton(IDialogConstants.OK_ID);
		// OK stays disabled until a change to the name field runs validate.
		okButton.setEnabled(false);
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		
		createNameField(composite);

		// Set titles and messages
		if (newInstance) {
			setTitle(UMLResources.getString(448));
			setMessage(UMLResources.getString(449));
			getShell().setText(UMLResources.getString(889));
		} else {
			setTitle(UMLResources.getString(521));
			setMessage(UMLResources.getString(522));
			getShell().setText(UMLResources.getString(521));
		}
		
		return composite;
	}
	
	/**
	 * Each button is null-checked because getButton returns null for an id the dialog has not
	 * created.
	 */
	public void setButtonsEnabled(boolean enabledState) {
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(enabledState);
		}
		button = getButton(10);
		if (button != null) {
			button.setEnabled(enabledState);
		}
	}

	@Override
	public void okPressed() {
		// The name is read before super.okPressed closes the dialog and disposes the field.
		updateInstanceName();
		super.okPressed();
	}

	/**
	 * Searches only the given project. The wizard dialog just supplies a container for
	 * TypeSelectionDialog, which is parented on the active workbench window's shell. Returns the
	 * first selection, or null on cancel.
	 */
	private IType openTypeSelection() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		//create the java search scope
		IJavaProject javaProject = JavaCore.create(project);
		IJavaElement[] j = new IJavaElement[] {javaProject};
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope (j);
		//create the new type dialog box
		INewWizard wizard = new NewClassCreationWizard();
		new WizardDialog(UMLPlugin.getShell(), wizard).create();
		//create the type selection dialog box
		TypeSelectionDialog dialog =  new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), 
				wizard.getContainer(), 0, scope);
		dialog.setTitle(UMLResources.getString(528));
		dialog.setMessage(UMLResources.getString(529));
		int status = dialog.open();

		if (status == Window.OK) {
			dialog.close();
			return (IType)dialog.getFirstResult();
		} else {
			dialog.close();
			return null;
		}
	}

	private void createNameField(Composite parent) {
		Composite cNameField = new Composite(parent, SWT.NULL);
		GridData d = new GridData();
		d.horizontalAlignment = GridData.FILL;
		cNameField.setLayoutData(d);
		GridLayout constructLayout =new GridLayout();
		// Six columns match the span passed to doFillIntoGrid, so the label and text fill one row.
		constructLayout.numColumns = 6;
		constructLayout.marginHeight = 5;
		constructLayout.marginWidth = 5;
		cNameField.setLayout(constructLayout);

		SequenceInstanceAdapter adapter = new SequenceInstanceAdapter();
		PixelConverter converter = new PixelConverter(cNameField);
		int widthInChars = 50;
		// 50 characters are converted to pixels from the composite's font.
		int fieldWidthHint = converter.convertWidthInCharsToPixels(widthInChars);

		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getString(519));
		// A null name leaves the field empty.
		if (instanceName != null) {
			nameField.setText(instanceName);
		}
		nameField.setDialogFieldListener(adapter);
		nameField.doFillIntoGrid(cNameField, 6);
		// In read-only mode the text can be viewed but not edited.
		nameField.getTextControl(cNameField).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(cNameField));
		LayoutUtil.setWidthHint(nameField.getTextControl(cNameField), fieldWidthHint);
		nameField.setFocus();
	}

	private class SequenceInstanceAdapter implements IDialogFieldListener, IStringButtonAdapter {
		public void changeControlPressed(DialogField field) {
			String typeName = null;
			IType chosenType = openTypeSelection();
			// A cancelled browse returns null and keeps the current type.
			if (chosenType != null) {
				typeName = chosenType.getFullyQualifiedName();
				typeField.setText(typeName);
				selectedType = chosenType;
			}
		}

		public void dialogFieldChanged(DialogField field) {
			validate();
		}
	}

}
