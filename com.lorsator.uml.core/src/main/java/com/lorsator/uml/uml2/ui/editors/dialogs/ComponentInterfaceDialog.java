package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

/**
 * Component interface dialog.
 */
public class ComponentInterfaceDialog extends LorsatorTitleAreaDialog {
					
	private StringDialogField nameField;
	
	private String message;
	
	/** elements namespace */
 	private Namespace namespace;
 	
 	private boolean newElement;
 	
 	/** the local project */
	private IProject project;
 	
 	/** the suggested default name for the element, used in an empty dialog */
 	private String initialName;
 		
	/**
	 * Constructor for ComponentInterfaceDialog.
	 * @param parent
	 * @param project
	 */
	public ComponentInterfaceDialog(Shell parent, IProject project, String name, boolean newElement, Namespace namespace) {
		// The name given here is replaced in createInputFields by the name generated from the
		// namespace.
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.newElement = newElement;
		initialName = name;
		this.namespace = namespace;
	}		
	
	/**
	 * Sets the name.
	 * @param name the name to set
	 */
	public void setName(String name) {
		// This works on the widget-backed field, so it only works after createInputFields has run.
		nameField.setText(name);
	}

	/**
	 * Gets the name.
	 * @return Returns the name
	 */   
	public String getName() {
		return nameField.getText();
	}
	
	/**
	 * Applies the user input. Currently does nothing.
	 */
	public void apply() {
	}	

	/**
	 * Overrides method in Dialog.
	 * Invoked when a button is pressed.
	 * Invokes apply for button 10, otherwise the default handling.
	 * @param id an int denoting the button identifier
	 */
	public void buttonPressed(int id) {
		// Button id 10 runs apply and leaves the dialog open. Every other id gets Dialog's default
		// handling.
		if (10 == id) {
			apply();
		} else {
			super.buttonPressed(id);
		}
	}
  
	/**
	 * Validates the user input and updates the UI.
	 */
	public void validate() {
		String name = nameField.getText();
		String message = null;
		boolean valid = true;
		// An empty name is the only rejected input.
		if (name.equals("")) {
			message = UMLResources.getString(946);
			valid = false;
		}
		setErrorMessage(message);
		setButtonsEnabled(valid);		
	}	

	/**
	 * Overrides method in Dialog.
	 * Creates the OK and Cancel buttons for this dialog.
	 */
	public void createButtonsForButtonBar(Composite parent) {
		// create OK button
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		// create Cancel button
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// The focus goes to OK so that Enter accepts the suggested name.
		Button button = getButton(IDialogConstants.OK_ID);
		button.setFocus();
	}
	
	/**
	 * Overrides method from Window.
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		// Input fields
		createInputFields(composite);
		if (newElement) {
			setTitle(UMLResources.getString(793));
			// The message is also kept in a field, besides being shown.
			message = UMLResources.getString(794);
			setMessage(message);
			getShell().setText(UMLResources.getString(889));
		} else {
			setTitle(UMLResources.getString(809));
			message = UMLResources.getString(810);
			setMessage(message);
            getShell().setText(UMLResources.getString(885));
		}
		return composite;
	}
	
	/**
	 * Sets the OK and Apply buttons enabled or disables depending on the
	 * boolean argument.
	 * 
	 * @param enable boolean
	 */
	public void setButtonsEnabled(boolean enable) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(enable);
		}
		// Button id 10 is not created in createButtonsForButtonBar, so a null here is expected.
		Button applyButton = getButton(10);
		if (applyButton != null) {
			applyButton.setEnabled(enable);
		}		
	}	
	
	/**
	 * Overrides method in Dialog.
	 * Invoked when the OK button is pressed.
	 * Applies before closing the dialog.
	 */
	public void okPressed() {
		apply();
		super.okPressed();
	}
	
	/**
	 * Creates and arranges the controls of input fields for this dialog.
	 */
	private void createInputFields(Composite composite) {

		Composite parent = new Composite(composite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		parent.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		// There are three columns, and the name field spans all of them.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		parent.setLayout(layout);
		
		// create the name text field
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getString(811));
		nameField.doFillIntoGrid(parent, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));

		// The suggestion comes from the namespace with the base "Interface". When it is null, the
		// field stays empty.
		initialName = getNextDiagramElementName(namespace, "Interface");
		if (initialName != null) {
			nameField.setText(initialName);
		}
		
		nameField.setFocus();
				
	}
  	
}
