/*
 * Asks for a single line of text, optionally pre-filled, and keeps text in step with the field as
 * the user types. The shell title depends on whether an initial text was given, and the OK
 * button's starting state depends on the required flag. validate updates the error message and OK
 * button on each edit, and getText returns the last entered text, or an empty string if none was
 * ever set.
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

public class SingleTextDialog extends LorsatorTitleAreaDialog {

    private Text textField;

    private String text;

    private boolean required;

    private ModifyListener modifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent event) {
            text = textField.getText();
            validate();
        }
    };

    /**
     * text may be null, meaning no initial value.
     */
    public SingleTextDialog(final String text, final boolean required) {
        super(UMLPlugin.getShell());
        this.text = text;
        this.required = required;
    }

    public String getText() {
        // Never returns null, so callers need no null check.
        if (text == null) {
            return "";
        }
        return text;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
     */
    @Override
    public Control createButtonBar(Composite parent) {
        final Control control = super.createButtonBar(parent);
        Button button = getButton(IDialogConstants.OK_ID);
        // The starting enabled state of OK comes straight from required, before any edit has run
        // validate.
        button.setEnabled(required);
        return control;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // The title and the labels are looked up through Messages by numeric key.
        setTitle(Messages.getString(181));
        setMessage(null);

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
        initValues();
        // Initial text is set before the listener is attached, so setting it does not run
        // validate.
        addListeners();

        // Chosen while text still holds the constructor value, so a pre-filled dialog gets the
        // other title.
        String shellTitle = Messages.getString(182);
        if (text != null) {
            shellTitle = Messages.getString(276);
        }
        getShell().setText(shellTitle);

        return composite2;
    }

    private void addListeners() {
        textField.addModifyListener(modifyListener);
    }

    private void validate() {
        final Button button = getButton(IDialogConstants.OK_ID);
        boolean validated = true;
        String message = null;

        if (!required) {
            String entry = textField.getText();
            if (entry.equals("")) {
                validated = false;
                message = Messages.getString(183);
            }
        }

        // A null message clears any error left by an earlier edit.
        setErrorMessage(message);

        if (button != null) {
            button.setEnabled(validated);
        }
    }

    private void createControls(Composite parent) {
        Label label = new Label(parent, SWT.NULL);
        String nameLabel = Messages.getString(184);
        label.setText(nameLabel);

        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL
                                         | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
        textField.setLayoutData(gridData);
    }

    private void initValues() {
        if (text != null) {
            textField.setText(text);
        }
    }

}
