/*
 * A field editor that pairs a label with a FloatText widget to edit a float preference. The widget
 * is created lazily by getTextField, which runs through doFillIntoGrid when the constructor calls
 * createControl. A dispose listener clears the field so that a later call builds a new widget.
 * doLoad and doLoadDefault copy the stored or default float into the widget, and doStore writes
 * the widget's value back.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.swt.FloatText;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class FloatTextFieldEditor extends FieldEditor {
	private FloatText textField;
	private Label label;
	private PropertyChangeListener propertyChangeListener;

	public FloatTextFieldEditor(String name, String labelText, Composite parent) {
		init(name, labelText);
		createControl(parent);
	}

	/**
	 * After the widget is disposed, the listener sets the field to null; until then, checkParent
	 * requires later calls to pass the same parent.
	 */
	public FloatText getTextField(Composite parent) {
		if (textField == null) {
			textField = new FloatText(parent, SWT.NONE);
			textField.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent event) {
					FloatTextFieldEditor.setTextField(FloatTextFieldEditor.this, null);
				}
			});
		} else {
			checkParent(textField, parent);
		}
		return textField;
	}

	@Override
	public void setFocus() {
		if (textField != null) {
			textField.setFocus();
		}
	}

	/**
	 * These setters use textField without a null check, so they work only while the widget exists,
	 * that is, after construction and before disposal.
	 */
	public void setMinValue(float minValue) {
		textField.setMinValue(minValue);
	}

	public void setMaxValue(float maxValue) {
		textField.setMaxValue(maxValue);
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}

	public void setStepValue(float step) {
		textField.setIncrement(step);
	}

	/**
	 * Both layout data objects must be GridData, as doFillIntoGrid sets them. For example,
	 * numColumns 3 gives the label a span of 3 and the text a span of 2.
	 */
	public void adjustForNumColumns(int numColumns) {
		((GridData) ((Control) getLabelControl()).getLayoutData()).horizontalSpan = numColumns;
		((GridData) (textField.getLayoutData())).horizontalSpan = numColumns - 1;
	}

	public void doFillIntoGrid(Composite parent, int numColumns) {
		Control labelControl = getLabelControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		labelControl.setLayoutData(gd);
		textField = getTextField(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = GridData.FILL;
		// For example, numColumns 2 gives the text the one column next to the label, and
		// numColumns 1 still gives it a span of 1.
		gd.horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;
		gd.grabExcessHorizontalSpace = true;
		textField.setLayoutData(gd);
	}

	public void doLoad() {
		if (textField != null) {
			textField.setValue(getPreferenceStore().getFloat(getPreferenceName()));
		}
	}

	public void doLoadDefault() {
		if (textField != null) {
			textField.setValue(getPreferenceStore().getDefaultFloat(getPreferenceName()));
		}
	}

	/**
	 * Unlike the load methods, this has no null check on textField.
	 */
	public void doStore() {
		getPreferenceStore().setValue(getPreferenceName(), textField.getValue());
	}

	public static void setTextField(FloatTextFieldEditor editor, FloatText textField) {
		editor.textField = textField;
	}
}
