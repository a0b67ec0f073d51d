/*
 * Adds a radio button in front of the text and change button of a string-button dialog field, so
 * rows of this kind can be offered as alternatives. doFillIntoGrid creates the radio and places
 * all three controls on one grid row. It returns them in the order radio, text, button, and the
 * radio accessors work on the button it made.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Text dialog field with a radio button in front of the text and its change button.
 */
public class StringButtonsDialogField extends StringButtonDialogField {

    private Button radioButton;

    public StringButtonsDialogField(IStringButtonAdapter buttonAdapter) {
        super(buttonAdapter);
    }

    /**
     * Lays out a radio button, the text and the change button.
     */
    public Control[] doFillIntoGrid(Composite parent, int nColumns) {
        assertEnoughColumns(nColumns);

        // Each call creates a new radio button, and the field keeps only the latest one.
        radioButton= new Button(parent, SWT.RADIO);
        radioButton.setLayoutData(gridDataForButton(radioButton, 1));

        Text text= getTextControl(parent);
        // The radio and the change button take one column each, so the text spans the rest.
        text.setLayoutData(gridDataForText(nColumns - 2));

        Button button= getChangeControl(parent);
        // The change button takes one column, like the radio.
        button.setLayoutData(gridDataForButton(button, 1));

        return new Control[] { radioButton, text, button };
    }

    public Button getRadioButton() {
        return radioButton;
    }

    /**
     * The text widget; null until doFillIntoGrid has run.
     */
    public Text getTextField() {
        return getTextControl(null);
    }

    /**
     * radioButton is null until doFillIntoGrid has run, so these setters need it first.
     */
    public void setRadioText(String text) {
        radioButton.setText(text);
    }

    public void setSelection(boolean state) {
        radioButton.setSelection(state);
    }
}
