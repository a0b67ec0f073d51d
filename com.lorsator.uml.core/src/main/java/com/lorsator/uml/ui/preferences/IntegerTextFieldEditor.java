package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.swt.IntegerText;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * An int field editor is used to edit a int preference.
 * <p>
 * This class may be used as is, or subclassed as required.
 */

public class IntegerTextFieldEditor extends FieldEditor {

	/**
	 * Set in createText and cleared when the widget is disposed, so a later createText builds a
	 * fresh one.
	 */
	private IntegerText text;

	private Label label;

	private PropertyChangeListener propertyChangeListener;

	/**
	 * init must come first, because createControl calls doFillIntoGrid, which needs the name and
	 * label text.
	 */
	public IntegerTextFieldEditor(String name, String labelText, Composite parent) {
		init(name, labelText);
		createControl(parent);
	}

	/*
	 * (non-Javadoc) Gives the focus to the text control.
	 */
	@Override
	public void setFocus() {
		if (text != null) {
			text.setFocus();
		}
	}

	/**
	 * Create the text control.
	 * 
	 * @param parent
	 * @return
	 */
	public IntegerText createText(Composite parent) {
		// Reuses the existing text. checkParent asserts that it already belongs to this parent.
		if (text == null) {
			text = new IntegerText(parent, SWT.NONE);
			text.addDisposeListener(new DisposeListener() {

				public void widgetDisposed(DisposeEvent e) {
					// Clearing the field lets setFocus, doLoad and doLoadDefault skip a disposed
					// widget.
					text = null;
				}
			});
		} else {
			checkParent(text, parent);
		}

		return text;
	}

	public void setIntValue(int value) {
		text.setMaxValue(value);
	}

	/**
	 * The constructor already creates the text, so limits can be set right after construction.
	 */
	public void setMinValue(int value) {
		text.setMinValue(value);			
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public int getNumberOfControls() {
		// The two controls are the label and the text.
		return 2;
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void adjustForNumColumns(int numColumns) {
		((GridData) ((Control) getLabelControl()).getLayoutData()).horizontalSpan = numColumns;
		((GridData) text.getLayoutData()).horizontalSpan = numColumns - 1;
	}

	/*
	 * (non-Javadoc) Fills this field editor's basic controls into the given
	 * parent.
	 */
	@Override
	public void doFillIntoGrid(Composite parent, int numColumns) {
		Control control = getLabelControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		control.setLayoutData(gd);
		text = createText(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = GridData.FILL;
		// With 4 columns, the label takes 1 and the text 3. With 1 column, the text also takes 1
		// and wraps below the label.
		gd.horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;
		gd.grabExcessHorizontalSpace = true;
		text.setLayoutData(gd);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doLoad() {
		if (text != null) {
			// getInt returns 0 when the key has neither a stored value nor a default.
			int value = getPreferenceStore().getInt(getPreferenceName());
			text.setValue(value);
		}
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doLoadDefault() {
		if (text != null) {
			int value = getPreferenceStore().getDefaultInt(getPreferenceName());
			text.setValue(value);
		}
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doStore() {
		getPreferenceStore().setValue(getPreferenceName(), text.getValue());
	}

}
