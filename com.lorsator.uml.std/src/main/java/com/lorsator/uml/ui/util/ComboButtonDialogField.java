/*
 * Adds a push button after the combo of a JDT combo dialog field and ties the button's enabled
 * state to the field's: the button is live only when the field is enabled and the button flag is
 * set. The button is made lazily by getChangeControl, normally from doFillIntoGrid, so
 * setButtonLabel only has an effect when it is called before that.
 */
package com.lorsator.uml.ui.util;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Combo dialog field with a change button after the combo (label, combo, button), the combo
 * counterpart of StringButtonDialogField. Pressing the button calls the adapter's
 * changeControlPressed with this field.
 */
public class ComboButtonDialogField extends ComboDialogField {

    private Button fBrowseButton;
    private String fBrowseButtonLabel;
    private IStringButtonAdapter fStringButtonAdapter;
    /**
     * Kept apart from the widget so that it lasts until the button exists and is applied again
     * whenever the field's own state changes.
     */
    private boolean fButtonEnabled;

    public ComboButtonDialogField(int style, IStringButtonAdapter adapter) {
        super(style);
        fStringButtonAdapter = adapter;
        fBrowseButtonLabel = "!Browse...!"; //$NON-NLS-1$
        fButtonEnabled = true;
    }

    /**
     * Sets the label of the button.
     */
    public void setButtonLabel(String label) {
        fBrowseButtonLabel = label;
    }

    /**
     * Programmatical pressing of the button.
     */
    public void changeControlPressed() {
        fStringButtonAdapter.changeControlPressed(this);
    }

    public Control[] doFillIntoGrid(Composite parent, int nColumns) {
        assertEnoughColumns(nColumns);

        Label label = getLabelControl(parent);
        label.setLayoutData(gridDataForLabel(1));
        Combo combo = getComboControl(parent);
        // The combo takes every column that the label and the button leave: with nColumns 4 the
        // split is 1, 2 and 1.
        combo.setLayoutData(gridDataForCombo(nColumns - 2));
        Button button = getChangeControl(parent);
        button.setLayoutData(gridDataForButton(button, 1));

        return new Control[] { label, combo, button };
    }

    public int getNumberOfControls() {
        // Must stay in step with the three controls that doFillIntoGrid returns.
        return 3;
    }

    protected static GridData gridDataForButton(Button button, int span) {
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        // The button does not grab space, so extra width goes to the combo, and the hint from
        // SWTUtil gives it the usual button width.
        gd.grabExcessHorizontalSpace = false;
        gd.horizontalSpan = span;
        gd.widthHint = SWTUtil.getButtonWidthHint(button);
        return gd;
    }

    /**
     * Creates or returns the created button widget.
     * @param parent The parent composite or <code>null</code> if the widget has
     * already been created.
     */
    public Button getChangeControl(Composite parent) {
        if (fBrowseButton == null) {
            // The parent is checked only here; once the button exists it is returned as it is, and
            // parent may be null.
            assertCompositeNotNull(parent);

            fBrowseButton = new Button(parent, SWT.PUSH);
            fBrowseButton.setFont(parent.getFont());
            fBrowseButton.setText(fBrowseButtonLabel);
            fBrowseButton.setEnabled(isEnabled() && fButtonEnabled);
            // Both a click and a default selection, such as Enter on the focused button, go to the
            // adapter.
            fBrowseButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                    changeControlPressed();
                }

                public void widgetSelected(SelectionEvent e) {
                    changeControlPressed();
                }
            });
        }
        return fBrowseButton;
    }

    /**
     * Sets the enable state of the button.
     */
    public void enableButton(boolean enable) {
        if (isOkToUse(fBrowseButton)) {
            fBrowseButton.setEnabled(isEnabled() && enable);
        }
        // Stored even when the button is not made yet or is disposed, so getChangeControl or
        // updateEnableState applies it later.
        fButtonEnabled = enable;
    }

    protected void updateEnableState() {
        super.updateEnableState();
        if (isOkToUse(fBrowseButton)) {
            fBrowseButton.setEnabled(isEnabled() && fButtonEnabled);
        }
    }
}
