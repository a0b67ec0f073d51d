/*
 * Prompts for a property name and value, either pre-filled to edit an existing property or empty
 * for a new one. Each keystroke in either field copies both texts into name and value and runs the
 * check again. The check rejects an empty name, and also a name already in existingNames unless it
 * is the property's own unchanged name. Callers read getName and getValue after the dialog closes.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PropertyDialog extends LorsatorTitleAreaDialog {

    private Text nameText;

    private Text valueText;

    private String name;

    /**
     * Name at construction; it lets an edited property keep its own name without counting as a
     * duplicate.
     */
    private String originalName;

    private String value;

    /**
     * Copies both fields together, so getName and getValue reflect the latest edit in either
     * field.
     */
    private ModifyListener modifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent event) {
            name = nameText.getText();
            value = valueText.getText();
            validate();
        }
    };

    private String message;

    private String shellTitle;

    private String title;

    /**
     * Must be non-null by the time the user types, because validate iterates over it.
     */
    private String[] existingNames;

    private boolean isNewProperty;

    private boolean keyReadOnly;


    public PropertyDialog(final String[] existingNames, final String nameText, final String valueText, String shellTitle, String title) {
        super(UMLPlugin.getShell());
        this.name = nameText;
        this.originalName = nameText;
        this.value = valueText;
        this.existingNames = existingNames;
        this.shellTitle = shellTitle;
        this.title = title;
        // Editing mode: originalName is set, so entering it again is allowed.
        isNewProperty = false;
    }

    public PropertyDialog(final String[] existingNames, String shellTitle, String title) {
        super(UMLPlugin.getShell());
        this.existingNames = existingNames;
        this.shellTitle = shellTitle;
        this.title = title;
        // New mode: name, value and originalName stay null, so the fields start empty and every
        // name in existingNames is rejected.
        isNewProperty = true;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * A read-only name can be shown but not changed; set before the dialog opens.
     */
    public void setKeyReadOnly(boolean readOnly) {
        this.keyReadOnly = readOnly;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
     */
    @Override
    public Control createButtonBar(Composite parent) {
        super.createButtonBar(parent);
        Button button = getButton(IDialogConstants.OK_ID);
        // OK starts disabled and only validate enables it, and validate first runs on an edit, so
        // the dialog cannot be confirmed without a change.
        button.setEnabled(false);
        return buttonBar;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);

        final Composite composite1 = (Composite) super.createDialogArea(parent);
        final Composite composite2 = new Composite(composite1, SWT.NULL);
        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        composite2.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL
                              | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        composite2.setLayoutData(gridData);

        createControls(composite2);
        // Initial text is set before the listeners are added, so filling the fields neither
        // triggers validate nor overwrites name and value.
        initValues();
        addListeners();

        return composite2;
    }

    private void addListeners() {
        nameText.addModifyListener(modifyListener);
        valueText.addModifyListener(modifyListener);
    }

    private void validate() {
        final Button button = getButton(IDialogConstants.OK_ID);
        boolean validated = true;

        String entry = nameText.getText();
        if (entry.equals("")) {
            validated = false;
        }

        if (button != null) {
            button.setEnabled(validated);
        }

        if (validated) {
            setMessage(null);
            setErrorMessage(null);

            // Now compare against existing names
            for (int i = 0; i < existingNames.length; i++) {
                // Example: with existingNames {"a","b"} and originalName "a", editing and typing
                // "a" passes because it equals the original name, while typing "b" fails. For a
                // new property "a" fails too, because isNewProperty forces the check.
                if (existingNames[i].equals(entry) && (!entry.equals(originalName) || this.isNewProperty)) {
                    setMessage(null);
                    validated = false;
                    setErrorMessage("This Property already exists");
                    break;
                }
            }

        } else {
            validated = false;
            setMessage(null);
            setErrorMessage("Property must be set");
        }

        if (button != null) {
            button.setEnabled(validated);
        }
    }

    private void createControls(Composite parent) {
        Label label = new Label(parent, SWT.NULL);
        String nameLabel = "Property:";
        label.setText(nameLabel);

        nameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
        // keyReadOnly is read here, so it takes effect only if set before the dialog area is
        // built.
        nameText.setEditable(!keyReadOnly);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(gridData);

        label = new Label(parent, SWT.NULL);
        nameLabel = "Value:";
        label.setText(nameLabel);

        valueText = new Text(parent, SWT.SINGLE | SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        valueText.setLayoutData(gridData);
    }

    private void initValues() {
        if (name != null) {
            nameText.setText(name);
        }
        if (value != null) {
            valueText.setText(value);
        }
    }

}
