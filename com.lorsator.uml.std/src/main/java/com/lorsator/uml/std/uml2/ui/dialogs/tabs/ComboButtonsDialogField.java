/*
 * Extends the combo-with-button dialog field by placing a radio button before the combo, so a row
 * reads radio, combo, change button. The radio button exists only after doFillIntoGrid has run:
 * getRadioButton returns null before then, and setRadioText and setSelection need it.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.ui.util.ComboButtonDialogField;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboButtonsDialogField extends ComboButtonDialogField {

    private Button radioButton;

    public ComboButtonsDialogField(int style, IStringButtonAdapter buttonAdapter) {
        super(style, buttonAdapter);
    }
    
    /**
     * Lays out a radio button, the combo and the change button.
     */
    public Control[] doFillIntoGrid(Composite parent, int nColumns) {
        // The radio and the change button take one column each and the combo gets the rest; with
        // four columns, for example, the combo spans two.
        assertEnoughColumns(nColumns);

        radioButton= new Button(parent, SWT.RADIO);
        radioButton.setLayoutData(gridDataForButton(radioButton, 1));
        
        Combo text= getComboControl(parent);
        text.setLayoutData(gridDataForCombo(nColumns - 2));

        Button button= getChangeControl(parent);
        button.setLayoutData(gridDataForButton(button, 1));
        
        return new Control[] { radioButton, text, button };
    }

    public Button getRadioButton() {
        return radioButton;
    }
    
    public void setRadioText(String text) {
        radioButton.setText(text);
    }
    
    public void setSelection(boolean state) {
        radioButton.setSelection(state);
    }
}
