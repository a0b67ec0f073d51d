/*
 * Shows a resizable dialog for editing an instance's name, description, Java type and two
 * check-box options, and hands the edited values back to the caller. The caller seeds values
 * through the setters before opening. createDialogArea then builds the widgets and copies those
 * values into them. Edits to the name and type fields run validateInput, which sets the banner
 * message and enables or disables OK. On OK, readFields copies the widget contents back into the
 * fields so the getters return the results after the dialog closes.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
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

public class ActivityInstanceDialog extends LorsatorTitleAreaDialog {

    /**
     * The project whose Java types the type chooser searches and validateInput resolves typed
     * names against.
     */
    private IProject project;
    /**
     * The selected type. Only setType and the browse button change it; text typed into the type
     * field is checked but never stored here.
     */
    private IType type;
    private SelectionButtonDialogField firstOption;
    private SelectionButtonDialogField secondOption;

    /**
     * The default banner message, chosen in createDialogArea by the creating flag; validateInput
     * restores it whenever no warning applies.
     */
    private String message;
    /**
     * Holds the initial name before opening and the edited name after OK; readFields overwrites
     * it.
     */
    private String nameValue;
    private String descValue;

    private StringButtonDialogField typeField;
    private StringDialogField nameField;
    private StringDialogField descField;
    private boolean firstSelected;
    private boolean creating;
    private boolean secondSelected;
    /**
     * When true, the text fields are made non-editable and the browse button and check boxes are
     * disabled, but values are still shown.
     */
    private boolean readOnly;

    /**
     * The creating flag only chooses which title, banner and shell texts createDialogArea uses;
     * SWT.RESIZE is added to the inherited shell style so the dialog can be resized.
     */
    public ActivityInstanceDialog(Shell shell, IProject project, boolean creating,
            boolean readOnly) {

        super(shell);
        this.readOnly = readOnly;
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.project = project;
        this.creating = creating;
    }

    public void setFirstSelected(boolean value) {
        firstSelected = value;
    }

    public boolean isFirstSelected() {
        return firstSelected;

    }

    public void setSecondSelected(boolean value) {
        secondSelected = value;
    }

    public boolean isSecondSelected() {
        return secondSelected;
    }

    public void setNameValue(String value) {
        // Null becomes an empty string because populateFields passes this value directly to the
        // text field.
        if (value == null)
            value = ""; //$NON-NLS-1$
        this.nameValue = value;
    }

    public String getNameValue() {
        return nameValue;
    }

    public void setDescValue(String value) {
        if (value == null)
            value = ""; //$NON-NLS-1$
        this.descValue = value;
    }

    public String getDescValue() {
        return descValue;
    }

    public void setType(IType type) {
        this.type = type;
    }

    public IType getType() {
        return type;
    }

    /**
     * Reads the live widgets, so it must run while they still exist; okPressed calls it before the
     * dialog closes. The type is not read here because it is kept in the type field.
     */
    public void readFields() {
        nameValue = nameField.getText();
        descValue = descField.getText();
        firstSelected = firstOption.isSelected();
        secondSelected = secondOption.isSelected();
    }

    /**
     * Only an empty name together with an empty type name is an error and disables OK. A type name
     * that cannot be found in the project only shows a warning and leaves OK enabled. For example,
     * name "" and type "Foo": the second branch looks up "Foo", and if it is not found the warning
     * appears and valid stays true.
     */
    public void validateInput() {
        String name = nameField.getText();
        String typeName = typeField.getText();
        String errorMessage = null;
        boolean valid = true;
        if (name.equals("") && typeName.equals("")) {
            errorMessage = UMLResources
                    .getString(946);
            valid = false;
        } else if (typeName.length() > 0) {
            // This local variable shadows the type field, so a successful lookup here does not
            // change the selected type.
            IType type = UMLModelHelper.findJavaTypeByName(project, typeName);
            if (type == null || !type.exists()) {
                setMessage(UMLResources
                        .getString(1016),
                        DialogPage.WARNING);
            } else {
                setMessage(message);
            }
        } else {
            setMessage(message);
        }

        // A null error message clears any earlier error once the input becomes valid again.
        setErrorMessage(errorMessage);
        setOkEnabled(valid);
    }

    public void createButtonsForButtonBar(Composite parent) {
        // Both buttons are created with the default flag false, so neither is the dialog's default
        // button.
        createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    public Control createDialogArea(Composite parent) {

        Composite composite = (Composite) super.createDialogArea(parent);
        // The controls are built first so the banner message can be set on a complete dialog area.
        // The message is also kept in a field for validateInput to restore later.
        createControls(composite);

        if (creating) {
            setTitle(UMLResources.getString(745));
            message = UMLResources
                    .getString(746);
            getShell().setText(
                    UMLResources.getString(889));

        } else {
            setTitle(UMLResources.getString(759));
            message = UMLResources
                    .getString(437);
            getShell()
                    .setText(
                            UMLResources
                                    .getString(877));
        }
        setMessage(message);
        return composite;
    }

    public void setOkEnabled(boolean enable) {
        // getButton returns null until the button bar has been created, so this guard lets
        // validateInput run safely before then.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            okButton.setEnabled(enable);
        }
    }

    public void okPressed() {
        // The values must be copied before super.okPressed closes the dialog and disposes the
        // widgets.
        readFields();
        super.okPressed();
    }

    // button listener

    private class InstanceAdapter implements IStringButtonAdapter,
            IDialogFieldListener {

        /**
         * Runs when the browse button is pressed. A cancelled chooser returns null and leaves both
         * the field text and the stored type unchanged.
         */
        public void changeControlPressed(DialogField field) {

            IType type = chooseType();
            if (type != null) {
                String typeName = type.getFullyQualifiedName();
                typeField.setText(typeName);
                ActivityInstanceDialog.this.type = type;
            }
        }

        /**
         * Only the name and type fields register this listener, so edits to the description or the
         * check boxes do not trigger validation.
         */
        public void dialogFieldChanged(DialogField field) {

            validateInput();
        }
    }

    /*
     * Open a type selection dialog for the user to select a type
     */
    private IType chooseType() {

        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        IJavaProject jproject = JavaCore.create(project);
        // The search scope is limited to the Java elements of this dialog's project.
        IJavaSearchScope scope = SearchEngine
                .createJavaSearchScope(new IJavaElement[] { jproject });
        // A new-class wizard dialog is created and built so that its container can be passed to
        // the type selection dialog.
        INewWizard wizard = new NewClassCreationWizard();
        WizardDialog wd = new WizardDialog(UMLPlugin.getShell(), wizard);
        wd.create();
        Shell shell = workbench.getActiveWorkbenchWindow().getShell();
        TypeSelectionDialog dialog = new TypeSelectionDialog(shell, wizard
                .getContainer(), IJavaSearchConstants.TYPE, scope);

        dialog.setTitle(UMLResources
                .getString(528));
        dialog.setMessage(UMLResources
                .getString(529));
        if (dialog.open() == Dialog.OK) {
            dialog.close();
            // Only the first selected result is returned, cast to IType.
            return (IType) dialog.getFirstResult();
        } else {
            dialog.close();
            return null;
        }
    }

    // ////////// GUI creation methods ////////////////

    private void createControls(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(gd);

        GridLayout layout = new GridLayout();
        // Three columns let the type field lay out its label, text and browse button in one row;
        // each other field spans all three columns through doFillIntoGrid(composite, 3).
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        InstanceAdapter instanceAdapter = new InstanceAdapter();

        nameField = new StringDialogField();
        nameField.setLabelText(UMLResources
                .getString(33));
        nameField.doFillIntoGrid(composite, 3);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
        nameField.getTextControl(composite).setEditable(!readOnly);

        descField = new StringDialogField();
        descField.setLabelText(UMLResources
                .getString(34));
        descField.doFillIntoGrid(composite, 3);
        descField.getTextControl(composite).setEditable(!readOnly);
        LayoutUtil.setHorizontalGrabbing(descField.getTextControl(composite));

        PixelConverter converter = new PixelConverter(composite);
        // This gives the type text field a preferred width of about 50 average characters in the
        // composite's font.
        int widthHint = converter.convertWidthInCharsToPixels(50);

        typeField = new StringButtonDialogField(instanceAdapter);
        typeField.setLabelText(UMLResources
                .getString(35));
        typeField.setButtonLabel(UMLResources
                .getString(36));
        typeField.doFillIntoGrid(composite, 3);
        typeField.getTextControl(composite).setEditable(!readOnly);
        typeField.getChangeControl(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(composite));
        LayoutUtil.setWidthHint(typeField.getTextControl(composite), widthHint);

        firstOption = new SelectionButtonDialogField(SWT.CHECK);
        firstOption.setLabelText(UMLResources
                .getString(31));
        firstOption.doFillIntoGrid(composite, 3);
        firstOption.getSelectionButton(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(firstOption
                .getSelectionButton(composite));

        secondOption = new SelectionButtonDialogField(SWT.CHECK);
        secondOption.setLabelText(UMLResources
                .getString(32));
        secondOption.doFillIntoGrid(composite, 3);
        secondOption.getSelectionButton(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(firstOption
                .getSelectionButton(composite));

        // The fields are filled before the listeners are attached, so the initial setText calls do
        // not run validateInput.
        populateFields();

        nameField.setDialogFieldListener(instanceAdapter);
        typeField.setDialogFieldListener(instanceAdapter);

    }

    /**
     * Copies the seeded values into the widgets. A null type is shown as an empty type field.
     */
    private void populateFields() {

        nameField.setText(nameValue);
        descField.setText(descValue);
        String typeText = null;
        if (type == null)
            typeText = "";
        else
            typeText = type.getFullyQualifiedName();
        typeField.setText(typeText);
        firstOption.setSelection(firstSelected);
        secondOption.setSelection(secondSelected);
    }

}
