/*
 * Shows a resizable dialog with one text field for renaming a field-backed UML attribute, and
 * applies the new name to the Java code when OK is pressed. The constructor builds a property
 * builder from the attribute's parent classifier. When a Java field exists, it also loads that
 * builder from the field's property annotation. The dialog area pre-fills the text field with the
 * builder's current name, and every edit reruns validateName, which turns the OK button on or off
 * and sets the title-area message. okPressed then passes the typed name through renameField to a
 * coordinated code operation before the dialog closes.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.commands.actions.ICommandAction;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.pelteno.java.annotations.IPropertyAnnotation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AttributeNameDialog extends LorsatorTitleAreaDialog implements ICommandAction {
    
    /** attribute model */
    public AttributeEditModel attributeModel;
    
    /** property builder */
    public IPropertyBuilder propertyBuilder;
    
    /** name form entry field */
    public Text nameText;
    
    /** current field */
    private IField editedField;
	
    /**
     * Constructor
     * @param parentShell
     * @param theModel
     */
    public AttributeNameDialog(final Shell parentShell, final AttributeEditModel theModel) {
        super(parentShell);
        setShellStyle(getShellStyle()|SWT.RESIZE);
        this.attributeModel = theModel;
        // The model element is cast to IField and may be null. In that case the annotation load
        // below is skipped, and validateName later skips the declaring-type check.
        this.editedField = (IField)theModel.getModelElement();
        final ClassifierEditModel classifierEditModel = (ClassifierEditModel)theModel.getParent();
        // The builder is made for the parent ClassifierEditModel, so the attribute model's parent
        // must be one or this cast throws ClassCastException.
        this.propertyBuilder = PointsFactory.getBuilderFactory().createPropertyBuilder(classifierEditModel);
        if (this.editedField != null) {
            final IPropertyAnnotation property = UMLModelCore.getPropertyAnnotation(theModel.getProject(), this.editedField);
            // Seeds the builder from the field's property annotation, so getPropertyName and
            // getMemberTypeName start from the existing code.
            this.propertyBuilder.updateFromAnnotation(property, theModel, false);
        }
    }
    
    /**
     * Determine whether or not the UI is applicable
     */
    public boolean isEnabled() {
        return true;
    }
    
    /**
     * Validate the current form fields.
     * 
     * @return boolean
     */
    public boolean validateName() {
        
        // A read-only builder or a locked attribute fails validation without touching the button
        // or the message, so OK keeps whatever state it already had.
        if (this.propertyBuilder.isReadOnly() || (this.attributeModel != null && this.attributeModel.isLocked())) {
            return false;
        }
        
        final String name = this.nameText.getText();
        
        // validate the name
        if (name.length() == 0) {
            setErrorMessage(UMLResources.getString(88));
            getButton(IDialogConstants.OK_ID).setEnabled(false);
            return false;
        }
        // An unchanged name returns true but keeps OK disabled. For example, if the current name
        // "total" is typed back as "total", any error is cleared, yet there is nothing to apply.
        if (name.equals(this.propertyBuilder.getPropertyName())) {
            getButton(IDialogConstants.OK_ID).setEnabled(false);
            setErrorMessage(null);
            return true;
        }
        
        // JDT checks the identifier syntax. For example, "1count" fails, and its status message is
        // shown as the error.
        final IStatus status = JavaConventions.validateFieldName(name);
        if (!status.isOK()) {
            setErrorMessage(status.getMessage());
            getButton(IDialogConstants.OK_ID).setEnabled(false);
            return false;
        }
        
        // Without a Java element there is no declaring type to check against.
        if (this.editedField == null) {
            getButton(IDialogConstants.OK_ID).setEnabled(true);
            setErrorMessage(null);
            return true;
        }
        
        // Asks the code manager to check the name against the field's declaring type, passing the
        // builder's member type name as a one-element array. The returned severity picks the
        // branch below.
        final IStatus status2 = PointsFactory.getJavaCodeManager().validateParameterNames(this.editedField.getDeclaringType(), name, new String[]{this.propertyBuilder.getMemberTypeName()});
        switch (status2.getSeverity()) {
            
            case IStatus.OK:
                getButton(IDialogConstants.OK_ID).setEnabled(true);
                setErrorMessage(null);
                return true;
                
            case IStatus.WARNING:
                // Warnings and errors are shown through setMessage rather than setErrorMessage.
                // Both leave OK disabled and return false.
                setMessage(status2.getMessage(), IMessageProvider.WARNING);
                getButton(IDialogConstants.OK_ID).setEnabled(false);
                return false;
                
            case IStatus.ERROR:
                setMessage(status2.getMessage(), IMessageProvider.ERROR);
                getButton(IDialogConstants.OK_ID).setEnabled(false);
                return false;
                
            // Any other severity, such as INFO or CANCEL, returns true without changing the button
            // or the message.
            default:
                return true;
        }
    }
    
    /**
     * Determine whether or not cancel is supported
     */
    public boolean isVisible() {
        return true;
    }
    
    /**
     * Run the operation. In this case launch the form and return an indicator of whether or not it was successful.
     */
    public boolean canRun(final IProgressMonitor monitor) {
        // Opens the dialog and returns true whatever the user does. The rename itself happens in
        // okPressed, and runAction is empty.
        open();
        return true;
    }
    
    /**
     * Finish the operation. This method is not implemented as it is not needed.
     */
    public void runAction(final IProgressMonitor monitor) {}
    
    /**
     * Get the dialog message text.
     * @return String
     */
    public String getDialogMessage() {
        return Messages.getString(563);
    }
    
    /**
     * Get the shell title text.
     * @return String
     */
    public String getShellTitle() {
        return Messages.getString(565);
    }
    
    /**
     * Get the dialog title text.
     * @return String
     */
    public String getDialogTitle() {
        return Messages.getString(562);
    }
    
    /**
     * Renames the field using the new name; the old name is restored if the operation fails.
     * 
     * @param monitor
     * @return boolean
     */
    public boolean renameField(final IProgressMonitor monitor) {
        final String oldName = this.propertyBuilder.getPropertyName();
        final String newName = this.nameText.getText();
        // The builder must hold the new name before createPropertyOperation reads it. Renaming
        // "total" to "count" sets "count" here, and resets the builder to "total" if execute
        // returns false.
        this.propertyBuilder.setPropertyName(newName);
        final AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
        coordinator.addOperation(PointsFactory.getJavaCodeManager().createPropertyOperation(propertyBuilder));
        if (!coordinator.execute(monitor)) {
            // change back
            this.propertyBuilder.setPropertyName(oldName);
            return false;
        }
        return true;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public Control createContents(final Composite parent) {
        // super.createContents builds the dialog area and then the button bar, so the OK button
        // exists only after this call. It starts disabled until validateName enables it.
        Control contents = super.createContents(parent);
        // disable the "Ok" button
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        return contents;
    }
    
    /**
     * Create the dialog area.
     * 
     * @param parent
     * @return Control
     */
    @Override
    public Control createDialogArea(final Composite parent) {
        
        final Composite control = new Composite(parent, SWT.NONE);
        GridLayout innerLo = new GridLayout();
        // Two columns put the label and the text field on one row. The separator below spans both
        // columns.
        innerLo.numColumns = 2;
        innerLo.marginHeight = 10;
        innerLo.marginWidth = 10;
        control.setLayout(innerLo);
        control.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Name
        final Label nameLabel = new Label(control, SWT.NONE);
        nameLabel.setText(Messages.getString(564));
        this.nameText = new Text(control, SWT.BORDER);
        this.nameText.setFocus();
        // getPropertyName must not return null here, because its length is read below.
        final String name = this.propertyBuilder.getPropertyName();
        SWTHelper.setTextControlText(this.nameText, name);
        if (name.length() > 0) {
            // Selecting the whole pre-filled name lets the first keystroke replace it.
            this.nameText.setSelection(0, name.length());
        }
        this.nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        this.nameText.setFocus();
        // The listener is attached after the text is filled in, so pre-filling does not run
        // validateName. That matters because validateName's getButton calls need the button bar,
        // which is built after this method returns.
        this.nameText.addModifyListener(new ModifyListener() {
            /**
             * Name edits have occurred. Validate name.
             */
            public void modifyText(final ModifyEvent event) {
                validateName();
            }
        });

        // place a separator spanning two columns
        final Label spaceLabel = new Label(control, SWT.SEPARATOR
                                                  | SWT.HORIZONTAL);
        final GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 2;
        spaceLabel.setLayoutData(data);

        // Title, message and shell text come from the getters above, each looked up in Messages by
        // number.
        setTitle(getDialogTitle());
        setMessage(getDialogMessage());
        getShell().setText(getShellTitle());

        return control;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
    public void okPressed() {
        // The boolean from renameField is not checked, so super.okPressed closes the dialog
        // whether or not the rename succeeded.
        renameField(UMLPlugin.NullProgressMonitor);
        super.okPressed();
    }
}
