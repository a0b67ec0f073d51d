/*
 * Adds a Java type row, made of a non-editable text and a browse button, below the fields of
 * PropertyAndStereotypeDialog. The chosen type is kept in selectedType, which callers may preset
 * before the fields are built and read back with getSelectedType. Browsing opens a type-selection
 * dialog scoped to the given project. A chosen type updates both the text and selectedType, while
 * a cancelled browse changes neither.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.ui.editors.dialogs.PropertyAndStereotypeDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class RobustnessItemDialog extends PropertyAndStereotypeDialog {
	private StringButtonDialogField typeField;	//shows the selected type
	private IType selectedType;
	private IProject project;
	
	public RobustnessItemDialog(Shell theShell, IProject project, String itemName, String itemDescription,
			String itemStereotype, String dialogTitle, boolean readOnly) {
		// Name, description, stereotype, title and read-only flag go to the parent dialog; the
		// project is kept only to scope the type search.
		super(theShell, itemName, itemDescription, itemStereotype, dialogTitle, readOnly);
		this.project = project;
	}
	
	public void setSelectedType(IType selectedType) {
		this.selectedType = selectedType;
	}
	
	public IType getSelectedType() {
		return selectedType;
	}

	/**
	 * The type row is appended after the inherited fields in the same parent grid.
	 */
	@Override
	public void createFields(Composite parent, int widthInChars) {
		super.createFields(parent, widthInChars);
		createNameField(parent, widthInChars);
	}
	
	/**
	 * Opens the type selection dialog based on an existing wizard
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

	/**
	 * Creates the type field with its browse button.
	 */
	private void createNameField(Composite parent, int widthInChars) {
		// MyAdapter receives the browse-button callback, while change notifications go to the
		// inherited fieldListener.
		typeField = new StringButtonDialogField(new MyAdapter());
		typeField.setDialogFieldListener(fieldListener);
		typeField.setLabelText(UMLResources.getString(1193));
		typeField.setButtonLabel(UMLResources.getString(1194));
		// Fills three columns of the parent grid: label, text and button.
		typeField.doFillIntoGrid(parent, 3);
		// setTextWithoutUpdate shows a preset type without notifying the field listener; with no
		// preset type the text stays empty.
		typeField.setTextWithoutUpdate(selectedType == null ? "" : selectedType.getFullyQualifiedName());
		typeField.getTextControl(parent).setEditable(false);
		// The text is never editable, and the browse button follows the inherited nameReadOnly
		// flag, so a read-only dialog cannot change the type.
		typeField.getChangeControl(parent).setEnabled(!nameReadOnly);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(parent));
		LayoutUtil.setWidthHint(typeField.getTextControl(parent), widthInChars);
	}

	private class MyAdapter implements IDialogFieldListener, IStringButtonAdapter {
		public void changeControlPressed(DialogField field) {
			String typeName = null;
			IType chosenType = openTypeSelection();
			// On cancel, openTypeSelection returns null and the current text and selectedType are
			// kept.
			if (chosenType != null) {
				typeName = chosenType.getFullyQualifiedName();
				typeField.setText(typeName);
				selectedType = chosenType;
			}
		}

		/**
		 * Reruns the inherited validation.
		 */
		public void dialogFieldChanged(DialogField field) {
			validateInput();
		}
	}

}
