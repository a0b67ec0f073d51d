package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.standard.TypeSelectionDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Collaboration class dialog.
 */
public class CollaborationClassDialog extends LorsatorTitleAreaDialog {

    private IType selectedType;

    private Text nameText;

    private Text typeText;

    private String name;

    private boolean newElement;

    private IProject project;

    /**
     * newElement picks the "new" or "edit" titles and messages in createDialogArea. The project
     * limits the Browse type search to that project's Java elements.
     */
    public CollaborationClassDialog(Shell parentShell, IProject project, boolean newElement) {
	super(parentShell);
	setShellStyle(getShellStyle() | SWT.RESIZE);
	this.project = project;
	this.newElement = newElement;
    }

    /**
     * Sets the name.
     * @param name the name to set
     */
    public void setName(String name) {
	// A null name becomes an empty string, so the name field starts blank.
	if (name == null) {
	    name = "";
	}
	this.name = name;
    }

    /**
     * Gets the name.
     * @return Returns the name
     */
    public String getName() {
	return name;
    }

    /**
     * @param type the selected type
     */
    public void setSelectedType(IType type) {
	this.selectedType = type;
    }

    /**
     * Returns the selected type in the UI
     * @return Selected IType
     */
    public IType getSelectedType() {
	return selectedType;
    }

    /**
     * Updates the name attribute from the corresponding
     * text widget. Not called if the cancel button was pressed.
     */
    public void updateName() {
	// This reads the live widget, so it must run before the dialog closes. okPressed calls it
	// before handing over to Dialog.
	name = nameText.getText();
    }

    /**
     * Validates the user input and updates the UI.
     */
    public void validate() {
	String name = nameText.getText();
	String type = typeText.getText();
	String message = null;
	boolean valid = true;
	// The input is rejected only when both name and type are empty. Either one alone is enough to
	// enable OK.
	if (name.equals("") && type.equals("")) {
	    message = UMLResources.getString(957);
	    valid = false;
	}
	setErrorMessage(message);
	setOkEnabled(valid);
    }

    /**
     * Creates the OK and Cancelbuttons for this dialog.
     * Overrides method in Dialog.
     */
    public void createButtonsForButtonBar(Composite parent) {
	// create OK button
	createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
	// create Cancel button
	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	// JFace builds the dialog area before the button bar. Validations fired while the fields were
	// being filled found no OK button, so this call is the first that can enable or disable it.
	validate();
    }

    /**
     * Overrides method from Window.
     */
    public Control createDialogArea(Composite parent) {
	Composite composite = (Composite)super.createDialogArea(parent);
	createInputFields(composite);
	if (newElement) {
	    setTitle(UMLResources.getString(639));
	    setMessage(UMLResources.getString(635));
	    getShell().setText(UMLResources.getString(889));
	} else {
	    setTitle(UMLResources.getString(767));
	    setMessage(UMLResources.getString(766));
	    getShell().setText(UMLResources.getString(881));
	}
	return composite;
    }

    /**
     * Sets the OK button enabled or disables depending on the
     * boolean argument.
     *
     * @param enable boolean flag
     */
    public void setOkEnabled(boolean enable) {
	// getButton returns null until the button bar exists. The check lets validate run from modify
	// events during dialog area creation.
	Button okButton = getButton(IDialogConstants.OK_ID);
	if (okButton != null) {
	    okButton.setEnabled(enable);
	}
    }

    /**
     * Overrides method in Dialog.
     *
     * Invoked when the OK button is pressed.
     * Updates the name before closing the dialog.
     */
    public void okPressed() {
	// The name is copied before super.okPressed closes the dialog and disposes the text widget.
	updateName();
	super.okPressed();
    }

    /**
     * Invoked when the Browse button is pressed.
     * Opens the type selection dialog and returns the chosen type, or null.
     */
    private IType browseForType() {
	// This opens a type chooser limited to the project's Java project. It returns the first chosen
	// type, or null when the chooser is not closed with OK.
	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
	IJavaProject javaProject = JavaCore.create(project);
	IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(new IJavaElement[]{javaProject});
	final INewWizard wizard = new NewClassCreationWizard();
	WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getShell(), wizard);
	// The wizard dialog is created so that the wizard's container can be handed to
	// TypeSelectionDialog.
	wizardDialog.create();
	TypeSelectionDialog dialog = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),
		wizard.getContainer(), 0, searchScope);
	dialog.setTitle(UMLResources.getString(528));
	dialog.setMessage(UMLResources.getString(529));
	if (dialog.open() == Window.OK) {
	    dialog.close();
	    return (IType)dialog.getFirstResult();
	}
	dialog.close();
	return null;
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
	// There are two columns: each label, then its field. The type row's second cell is the
	// embedded text-and-button composite.
	layout.numColumns = 2;
	layout.marginHeight = 5;
	layout.marginWidth = 5;
	parent.setLayout(layout);
	// create the name input field.
	Label nameLabel = new Label(parent, SWT.NONE);
	nameLabel.setText(UMLResources.getString(765));
	nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	nameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
	GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
	gridData1.widthHint = 200;
	nameText.setLayoutData(gridData1);
	// create the type input field.
	Label typeLabel = new Label(parent, SWT.NONE);
	typeLabel.setText(UMLResources.getString(763));
	typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	// create a composite for the interface type and browse button
	Composite embedded = new Composite(parent, SWT.NONE);
	GridData gridData_e = new GridData(GridData.FILL_HORIZONTAL);
	embedded.setLayoutData(gridData_e);
	GridLayout e_layout = new GridLayout();
	e_layout.numColumns = 2;
	// Zero margins keep the nested type text aligned with the name field above it.
	e_layout.marginWidth = 0;
	e_layout.marginHeight = 0;
	embedded.setLayout(e_layout);
	// The type text is read-only, so it changes only through Browse. This keeps it in step with
	// selectedType.
	typeText = new Text(embedded, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
	GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
	typeText.setLayoutData(gridData2);
	Button typeButton = new Button(embedded, SWT.PUSH);
	typeButton.setText(UMLResources.getString(764));
	typeButton.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent e) {
		IType type = CollaborationClassDialog.this.browseForType();
		// Cancelling the chooser leaves the previous type and its text untouched.
		if (type != null) {
		    String text = type.getFullyQualifiedName();
		    CollaborationClassDialog.this.typeText.setText(text);
		    CollaborationClassDialog.this.selectedType = type;
		}
	    }
	});
	GridData gridData3 = new GridData(3);
	typeButton.setLayoutData(gridData3);
	ModifyListener modifyListener = new ModifyListener() {
	    public void modifyText(ModifyEvent e) {
		CollaborationClassDialog.this.validate();
	    }
	};
	// The listeners are attached before updateControls, so filling the initial values already runs
	// validate and sets the error message.
	nameText.addModifyListener(modifyListener);
	typeText.addModifyListener(modifyListener);
	updateControls();
    }

    /**
     * Initialise the controls from the current name and selected type.
     */
    private void updateControls() {
	nameText.setText(name);
	String text = null;
	// With no type selected, the field is blank. Otherwise it shows the fully qualified name.
	if (selectedType == null) {
	    text = "";
	} else {
	    text = selectedType.getFullyQualifiedName();
	}
	typeText.setText(text);
    }

}
