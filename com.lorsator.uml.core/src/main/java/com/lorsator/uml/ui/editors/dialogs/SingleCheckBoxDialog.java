package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks one yes/no question. Call setChecked before the dialog opens, because the box reads that
 * value when it is created. isChecked returns the box state only after OK; Cancel keeps the
 * earlier value.
 */
public class SingleCheckBoxDialog extends LorsatorTitleAreaDialog
{
    private SelectionButtonDialogField checkBox;

    private String checkBoxLabel;
    private String message;
    private String title;
    private boolean checked;
    private boolean readOnly;

    public SingleCheckBoxDialog(Shell parentShell, String title, String message, String checkBoxLabel,
            boolean readonly)
    {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.checkBoxLabel = checkBoxLabel;
        this.readOnly = readonly;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public boolean isChecked()
    {
        return checked;
    }

    /**
     * Adds the <b>OK</b> and <b>Cancel</b> buttons to the dialog's button bar
     * at the bottom of the dialog.
     *
     * @param parent The button bar to receive the buttons.
     */

    @Override
    public void createButtonsForButtonBar(Composite parent)
    {
        // There is no super call, so the bar holds only OK and Cancel, and neither is the default
        // button.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        Button okButton = getButton(IDialogConstants.OK_ID);
        // The button bar is built after the dialog area, so this focus request follows the check
        // box's.
        okButton.setFocus();
    }

    /**
     * Creates the dialog's contents.
     *
     * @param parent The parent composite to contain the dialog area.
     * @return the dialog area control.
     */

    @Override
    public Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite) super.createDialogArea(parent);
        createCheckBox(composite);

        setTitle(title);
        setMessage(message);
        getShell().setText(UMLResources.getLabel(899));
        return composite;
    }

    /**
     * This is called when the OK button is pressed.
     */

    @Override
    public void okPressed()
    {
        this.checked = checkBox.isSelected();
        super.okPressed();
    }

    /**
     * Creates the layout and the check box.
     */
    private void createCheckBox(Composite container)
    {
        // The composite used to hold the other widgets.
        final Composite dialogComposite = new Composite(container, SWT.NONE);
        final GridData gridDataLayoutData = new GridData();
        gridDataLayoutData.horizontalAlignment = GridData.FILL;
        dialogComposite.setLayoutData(gridDataLayoutData);
        final GridLayout dialogGridLayoutData = new GridLayout();
        dialogGridLayoutData.numColumns = 2;
        dialogGridLayoutData.marginHeight = 5;
        dialogGridLayoutData.marginWidth = 5;
        dialogComposite.setLayout(dialogGridLayoutData);

        checkBox = new SelectionButtonDialogField(SWT.CHECK);
        checkBox.setLabelText(checkBoxLabel);
        checkBox.setSelection(checked);
        checkBox.doFillIntoGrid(dialogComposite, 2);
        // A read-only dialog disables the box, so OK hands back the initial state unchanged.
        checkBox.getSelectionButton(dialogComposite).setEnabled(!readOnly);
        checkBox.setFocus();
    }
}
