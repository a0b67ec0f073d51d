package com.lorsator.uml.ui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A field editor that shows labels in a combo box and stores the value paired with the selected
 * label. Each items entry is {label, value}.
 */
public class ComboFieldEditor extends FieldEditor
{
    /* (comment)
     * Value of the combo box
     */
    private String value;

    /* (comment)
     * The combo box, or null if none.
     */
    private Combo combo;

    /* (comment)
     * Label and value of the combo items.
    */
    private String[][] items;

    /* (comment)
     * Style bits
     */
    private int style;

    /**
     * Creates a combo box field editor of the READ_ONLY style.
     */
    public ComboFieldEditor(String name, String labelText, String[][] entryNamesAndValues, Composite parent)
    {
        // READ_ONLY means only the listed labels can be chosen, so the modify listener only sees
        // those labels.
        this(name, labelText, entryNamesAndValues, parent, SWT.READ_ONLY);
    }

    /**
     * Creates a combo box field editor.
     *
     * @param name name of the preference setting
     * @param labelText the label text of the field editor
     * @param entryNamesAndValues the label and value pairs; array must not be <code>null</code>, elements must not be <code>null</code>
     * @param parent the parent of the field editor's control
     * @param style the style bits
     * @see SWT
     */
    public ComboFieldEditor(String name, String labelText, String[][] entryNamesAndValues, Composite parent, int style)
    {
        init(name, labelText);
        // Assert.isTrue throws when the check fails, so a null array or an entry that is not
        // exactly two strings long stops construction.
        Assert.isTrue(checkArray(entryNamesAndValues));
        items = entryNamesAndValues;
        this.style = style;
        // items and style must be assigned before this call, because createControl fills the grid,
        // which builds the combo from both.
        createControl(parent);
    }

    /**
     * Creates a combo box filled with all the items in entryNamesAndValues (labels, values)
     */
    public Combo createCombo(Composite parent)
    {
        // The combo is built once. Later calls return the same widget even if a different parent
        // is passed.
        if (combo == null)
        {
            combo = new Combo(parent, style);
            for (int i=0; i<items.length; i++)
            {
                // Inserting at index i keeps the combo order identical to the items order.
                combo.add(items[i][0], i);
            }
            combo.addSelectionListener( new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent e)
                {
                    // Both listeners capture the old value first so fireValueChanged reports the
                    // old and new values as a pair.
                    String oldValue = value;
                	String selectedText = combo.getText();
                    value = getValueForLabel(selectedText);
                    setPresentsDefaultValue(false);
                    fireValueChanged(VALUE, oldValue, value);                	
                }                                    	
            });
            
            combo.addModifyListener( new ModifyListener()
            {
                public void modifyText(ModifyEvent e)
                {
                    String oldValue = value;
                	String selectedText = combo.getText();
                    value = getValueForLabel(selectedText);
                    setPresentsDefaultValue(false);
                    fireValueChanged(VALUE, oldValue, value);                	
                }                                    	
            });
        }
        return combo;
    }

    /* (non-Javadoc)
     * Method declared on FieldEditor.
     */
    @Override
    public int getNumberOfControls()
    {
        return 1;
    }

    /**
     * Returns the value belonging to the given label.
     *
     * @return the value, or the first label if none matches
     */
    public String getValueForLabel(String label)
    {
        // Matching is by label, the first element of each entry. A null label throws
        // NullPointerException.
        for (int i = 0; i < items.length; i++)
        {
            String[] entry = items[i];
            if (label.equals(entry[0]))
                return entry[1];
        }
        // Not found, take first.
        return items[0][0];
    }

    /* (non-Javadoc)
     * Method declared on FieldEditor.
     */
    public void adjustForNumColumns(int numColumns)
    {
        // The casts assume doFillIntoGrid has already given both controls a GridData.
        Control control = getLabelControl();
        if (control != null)
            ((GridData) control.getLayoutData()).horizontalSpan = numColumns;
        ((GridData) combo.getLayoutData()).horizontalSpan = numColumns;
    }

    /* (non-Javadoc)
     * Method declared on FieldEditor.
     */

    public void doFillIntoGrid(Composite parent, int numColumns)
    {
        Control control = getLabelControl(parent);
        GridData gd = new GridData();
        gd.horizontalSpan = 1;
        control.setLayoutData(gd);
        control = createCombo(parent);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.verticalAlignment = GridData.FILL;
        // The label takes one column and the combo takes the rest. For example, 3 columns gives
        // the combo 2, while 1 column gives the combo 1 on the next row.
        gd.horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;
        gd.grabExcessHorizontalSpace = true;
        control.setLayoutData(gd);
   	    control.setFont(parent.getFont());
    }

    /* (non-Javadoc)
     * Method declared on FieldEditor.
     * Loads the value from the preference store and sets it to the combo box.
     */
    public void doLoad()
    {
        String value = getPreferenceStore().getString(getPreferenceName());
        presentValue(value);
    }

    /* (non-Javadoc)
     * Method declared on FieldEditor.
     * Loads the default value from the preference store and sets it to the combo box.
     */
    public void doLoadDefault()
    {
        String value = getPreferenceStore().getDefaultString(getPreferenceName());
        presentValue(value);
    }

    /* (non-Javadoc)
     * Method declared on FieldEditor.
     * Stores the current value in the preference store, or resets it to default when there is none.
     */
    public void doStore()
    {
        // A null value resets the key to its default rather than storing null.
        if (value == null)
        {
        	getPreferenceStore().setToDefault(getPreferenceName());
            return;
        }
        getPreferenceStore().setValue(getPreferenceName(), value);
    }

    /**
     * Sets the combo to the passed values.
     * Use the values to determine the entries label.
     *    if none is found the value of the first entry of items is used.
     *
     * @param presentedValue the values for the combo box
     */
    public void presentValue(String presentedValue)
    {
        // A null value skips the search and falls through to the fallback below.
        if (presentedValue != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                if (presentedValue.equals(items[i][1]))
                {
                	// The value field is not assigned here. It is left for the combo's listeners
                	// to update when the text changes.
                	combo.setText(items[i][0]);
                    return;
                }
            }
        }
        // With no match or a null input, value falls back to the first entry's value and the combo
        // text is left unchanged. It stays null only when items is empty.
        value = presentedValue;
        if (items.length > 0)
        	value = items[0][1];
    }

    // arrayState with <String> <value> pairs
    private boolean checkArray(String[][] arrayState)
    {
        if (arrayState == null)
            return false;
        for (int i = 0; i < arrayState.length; i++)
        {
            String[] array = arrayState[i];
            // Each entry must be exactly {label, value}. A null entry or any other length fails
            // the check.
            if (array == null || array.length != 2)
                return false;
        }
        return true;
    }
}
