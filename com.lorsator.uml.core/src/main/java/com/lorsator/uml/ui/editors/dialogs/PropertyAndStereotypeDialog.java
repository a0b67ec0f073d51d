package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

/**
 * Edits a name and a stereotype. OK stays disabled while the name is empty, duplicates an actor,
 * or is read-only.
 */
public class PropertyAndStereotypeDialog extends LorsatorTitleAreaDialog
{
    private String name;
    private String stereotype;
    private String titleText;
    private String descriptionText;
    private String nameLabel;
    private String originalName;
    private String shellTitle;
    public boolean nameReadOnly;
    private StringDialogField nameField;
    private StringDialogField stereotypeField;
    private GraphicalEditModel editModel;
    private boolean ignoreStereotype;
    
	/**
	 * Fires for both fields. The typed name is stored, while originalName keeps the name given
	 * through setName for isDuplicateName to compare against.
	 */
	public final IDialogFieldListener fieldListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
            name = nameField.getText();
            validateInput();
		}
	};
	/**
	 * Create an instance of this class
	 */
    public PropertyAndStereotypeDialog(Shell shell, String dialogTitle, String titleText,
            String descriptionText, String nameLabel, GraphicalEditModel editModel,
            boolean nameReadOnly, boolean ignoreStereotype )
    {
        super(shell);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.nameLabel = nameLabel;
        this.nameReadOnly = nameReadOnly;
        this.shellTitle = dialogTitle;
        this.editModel = editModel;
        this.ignoreStereotype = ignoreStereotype;
    }

    /**
     * Create an instance of this class
     */
    public PropertyAndStereotypeDialog(Shell shell, String dialogTitle, String titleText,
            String descriptionText, String nameLabel, boolean nameReadOnly )
    {
        // Leaves editModel null and ignoreStereotype false. isDuplicateName then always returns
        // false, and OK is not disabled at creation.
        super(shell);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.nameLabel = nameLabel;
        this.nameReadOnly = nameReadOnly;
        this.shellTitle = dialogTitle;
    }
    
    /**
     * Set the name of the component.
     * 
     * @param name the name of the component
     */
    public void setName(String name)
    {
        // null is stored as "", so getFieldValue never returns null after this call.
        if (name == null)
            name = "";
        this.name = name;
        originalName = name;
    }

    /**
     * Get the name of the component.
     * 
     * @return String the name of the component
     */
    public String getFieldValue()
    {
        return name;
    }

    /**
     * Set the stereotype of the component.
     * 
     * @param stereotype the stereotype of the component
     */
    public void setStereotype(String stereotype)
    {
        this.stereotype = stereotype;
    }

    /**
     * Get the stereotype of the component.
     * 
     * @return String the stereotype of the component
     */
    public String getStereotype()
    {
        return stereotype;
    }

    /**
     * Reads the name and the stereotype from the text fields in the dialog.
     */
    public void readFields()
    {
        // Needs both fields to exist; called from okPressed to capture the final text.
        name = nameField.getText();
        stereotype = stereotypeField.getText();
    }

    /**
     * Validate all of the input data. Update the error message accordingly.
     * Enable and disable the OK button
     */
    public void validateInput()
    {
        String nameFieldText = nameField.getText();
        String errorMessage = null;
        boolean nameGood = true;
        // The duplicate check runs first, but its message is assigned last, so it wins when the
        // name is also empty.
        boolean duplicatName = isDuplicateName();

        // Model name
        if (nameFieldText.equals(""))
        {
            // The label's '&' and ':' become spaces before being inserted. For example, "&Name:"
            // becomes " Name ".
            errorMessage = UMLResources.getFormattedString(1184, 
                    nameLabel.replace('&', ' ').replace(':', ' '));
            nameGood = false;
        }
        if (duplicatName)
        {
            errorMessage = UMLResources.getStringForKey("DiagramNewWizardPage.error.TypeNameExists");
            nameGood = false;
        }

        // set error messages and ok button
        setErrorMessage(errorMessage);
        // A read-only dialog keeps OK disabled even for valid input.
        setOkEnabled(!nameReadOnly && nameGood);
    }

    public void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
        if (editModel != null)
        {
            // OK starts disabled unless the container is a component diagram. The first field
            // change runs validateInput, which may enable it.
            if (!(editModel.getContainer() instanceof ComponentDiagramEditModel))
            {
                Button okButton = getButton(IDialogConstants.OK_ID);
                okButton.setEnabled(false);
            }
        }
    }

    public Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite) super.createDialogArea(parent);
        createDialogContents(composite);
        setTitle(titleText);
        setMessage(descriptionText);
        getShell().setText(shellTitle);
        return composite;
    }

    /**
     * Creates the individual fields that make up the dialog
     * 
     * @param parent The composite to which we add the fields
     * @param textFieldWidthInChars The width needed to correctly layout the
     *            fields
     */
    public void createFields(Composite parent, int textFieldWidthInChars)
    {
    	createNameField(parent, textFieldWidthInChars);
    	createStereotypeField(parent, textFieldWidthInChars);
    }

    /**
     * Set the OK button state
     * 
     * @param enable true to enable
     */
    public void setOkEnabled(boolean enable)
    {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null)
            okButton.setEnabled(enable);
    }

    public void okPressed()
    {
        readFields();
        super.okPressed();
    }

    /**
     * Create the controls for the dialog
     * 
     * @param parent Composite the parent of the new controls
     */
    private void createDialogContents(Composite parent)
    {
        Composite infoArea = new Composite(parent, SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        infoArea.setLayoutData(gd);

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        infoArea.setLayout(layout);

        PixelConverter converter = new PixelConverter(infoArea);

        // 50 characters are converted to pixels with the composite's font.
        int textFieldWidthInChars = 50;
        createFields(infoArea, converter
                .convertWidthInCharsToPixels(textFieldWidthInChars));
    }

    /**
     * Create the field for the name component
     */
    private void createNameField(Composite infoArea, int textFieldWidthInChars)
    {
        nameField = new StringDialogField();
        nameField.setLabelText(nameLabel);
        // A name given through setName takes precedence. Otherwise, inside a component diagram, a
        // name is generated from "Actor".
        if (name != null)
            nameField.setText(name);
        else if (editModel != null && 
                 editModel.getContainer() instanceof ComponentDiagramEditModel)
            nameField.setText(getNextDiagramElementName((Namespace)
                    ((ComponentDiagramEditModel)editModel.getContainer()).getRepresentedElement(),
                    "Actor"));
        // The listener is attached after the initial text, so filling the field does not run
        // validateInput before stereotypeField exists.
        nameField.setDialogFieldListener(fieldListener);
        nameField.setFocus();
        nameField.doFillIntoGrid(infoArea, 3);
        nameField.getTextControl(infoArea).setEditable(!nameReadOnly);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(infoArea));
        LayoutUtil.setWidthHint(nameField.getTextControl(infoArea),
                textFieldWidthInChars);
        
        // Add <Enter> key listener 
        nameField.getTextControl(infoArea).addKeyListener(new KeyAdapter()
        {
        	public void keyPressed(KeyEvent e)
        	{
        		// Enter accepts the dialog through okPressed only while the OK button is enabled.
        		if(e.keyCode == SWT.CR && isOkEnabled())
        		{
        			okPressed();
        		}
        	}
        });

    }

    /**
     * Create the field for the stereotype.
     */
    private void createStereotypeField(Composite infoArea, int textFieldWidthInChars)
    {
    	stereotypeField = new StringDialogField();
    	stereotypeField.setLabelText(UMLResources.getString(1113));
        if (stereotype != null)
            stereotypeField.setText(stereotype);
        stereotypeField.setDialogFieldListener(fieldListener);
        stereotypeField.doFillIntoGrid(infoArea, 3);
        // The stereotype's editability also follows nameReadOnly.
        stereotypeField.getTextControl(infoArea).setEditable(!nameReadOnly);
        LayoutUtil.setHorizontalGrabbing(stereotypeField.getTextControl(infoArea));
        LayoutUtil.setWidthHint(stereotypeField.getTextControl(infoArea),
                textFieldWidthInChars);

    }
    /**
     * Check whether the diagram already has an actor with the entered name,
     * also matching the entered stereotype unless stereotypes are ignored.
     * 
     * @return boolean true if such an actor exists in the diagram
     */
    public boolean isDuplicateName() {
    	// The container of editModel is checked. The actor is looked up by the typed name
    	// and counts as a duplicate only when its item name differs from originalName. Unless
    	// stereotypes are ignored, its comment must also equal the stereotype text.
    	Object container = editModel != null ? editModel.getContainer() : null;
    	ModuleEditModel module = container instanceof ModuleEditModel ? (ModuleEditModel)container : null;
    	// Component and collaboration diagrams keep no map of names (getDiagramName gives null).
    	if(module == null || module.getDiagramName() == null)
    		return false;
    	if(module instanceof ComponentDiagramEditModel) {
        	ComponentActorEditModel actor = (ComponentActorEditModel)module
        			.getDiagramName().get(nameField.getText());
        	if(actor != null && !actor.getItemName().equals(originalName) && (ignoreStereotype || actor.getComment().equals(stereotypeField.getText())))
        		return true;
    	} else if(module instanceof CollaborationDiagramEditModel) {
        	CollaborationActorEditModel actor = (CollaborationActorEditModel)module
        			.getDiagramName().get(nameField.getText());
        	if(actor != null && !actor.getItemName().equals(originalName) && (ignoreStereotype || actor.getComment().equals(stereotypeField.getText())))
        		return true;
    	}
        return false;
    }
}
