/*
 * Shows a set of SWT radio buttons in a grid and maps the selected button to a string value.
 * setLabels rebuilds the buttons, and setValues supplies a parallel array of values matched to
 * them by index. The two arrays are set independently, so a caller normally sets both, as setItems
 * does. Clicks reach the group's listeners through fireSelection. The enabled state and label
 * colour kept in the group are copied to every button, including buttons made later.
 */
package com.lorsator.uml.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A row or column of radio buttons of which one is selected. Each button shows a label and
 * stands for a value (see {@link #setLabels(String[])} and {@link #setValues(String[])}); the
 * group is read and set through the value of the selected button. With the style
 * <code>SWT.VERTICAL</code> the buttons are stacked, otherwise they stand side by side.
 */
public class RadioGroup extends Composite {

	/**
	 * Read once from the constructor's style; setLabels uses it to choose between one column and
	 * one column per button.
	 */
	private final boolean vertical;

	private final List<Button> buttons = new ArrayList<Button>();

	/**
	 * Matched to buttons by index. It may be shorter or longer than buttons because setLabels and
	 * setValues are called separately, so every lookup stops at the shorter of the two.
	 */
	private String[] values = new String[0];

	/**
	 * These are the group's own listeners; each button's SWT listener forwards to them through
	 * fireSelection.
	 */
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

	/**
	 * Colour of the button labels: black normally, gray to show that the selection stands for
	 * elements whose values differ.
	 */
	private Color textColor = ColorConstants.black;

	public RadioGroup(Composite parent, int style) {
		// Only SWT.VERTICAL is read from the style; the composite itself is made with SWT.NONE, so
		// other style bits are dropped.
		super(parent, SWT.NONE);
		vertical = (style & SWT.VERTICAL) != 0;
		GridLayout layout = new GridLayout(1, false);
		// Zero margins put the buttons flush against the group's edges.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
	}

	/**
	 * Makes one radio button for each label, replacing the buttons there were.
	 */
	public void setLabels(String[] labels) {
		// The old buttons are disposed before new ones are made, so any selection is lost; the
		// values array is left as it was.
		for (Button button : buttons) {
			button.dispose();
		}
		buttons.clear();
		((GridLayout) getLayout()).numColumns = vertical ? 1 : Math.max(1, labels.length);
		for (int i = 0; i < labels.length; i++) {
			Button button = new Button(this, SWT.RADIO);
			button.setText(labels[i]);
			// New buttons copy the group's current enabled state and text colour. A
			// setItemsEnabled call is not stored, so it does not carry over to buttons rebuilt
			// here.
			button.setEnabled(getEnabled());
			button.setForeground(textColor);
			button.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// A radio button reports both its deselection and its selection; only the
					// selection is passed on.
					if (((Button) e.widget).getSelection()) {
						fireSelection(e);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			buttons.add(button);
		}
		// Lays out the buttons just created so they are sized and placed now.
		layout();
	}

	/**
	 * Makes one radio button for each item, the item being both its label and its value.
	 */
	public void setItems(String[] items) {
		setLabels(items);
		setValues(items);
	}

	/** Same as {@link #setLabels(String[])}. */
	public void setNames(String[] names) {
		setLabels(names);
	}

	/**
	 * Sets the values the buttons stand for, in the order of the labels.
	 */
	public void setValues(String[] values) {
		this.values = values;
	}

	/**
	 * The value of the selected button, or <code>null</code> when none is selected.
	 */
	public String getSelectedValue() {
		// Example: with three buttons, two values and the third button selected, the loop stops
		// after index 1 and returns null.
		for (int i = 0; i < buttons.size() && i < values.length; i++) {
			if (buttons.get(i).getSelection()) {
				return values[i];
			}
		}
		return null;
	}

	/**
	 * Selects the button that stands for the given value, and no other; no button is selected
	 * when none stands for it.
	 */
	public void setSelectedValue(String value) {
		for (int i = 0; i < buttons.size(); i++) {
			// Every button is set, so a button selected before is cleared. Buttons past the end of
			// values are always cleared, and a null value matches no button.
			buttons.get(i).setSelection(i < values.length && values[i].equals(value));
		}
	}

	/** Same as {@link #setSelectedValue(String)}. */
	public void select(String value) {
		setSelectedValue(value);
	}

	/** Same as {@link #getSelectedValue()}. */
	public String getSelected() {
		return getSelectedValue();
	}

	/** Same as {@link #setSelectedValue(String)}. */
	public void setSelected(String value) {
		setSelectedValue(value);
	}

	/** Same as {@link #getSelectedValue()}. */
	public String getSelection() {
		return getSelectedValue();
	}

	/** Same as {@link #setSelectedValue(String)}. */
	public void setSelection(String value) {
		setSelectedValue(value);
	}

	/**
	 * Tells the listener when the user selects a button; the event's widget is that button.
	 */
	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}

	private void fireSelection(SelectionEvent e) {
		// Iterates over a copy, so a listener may add listeners while being notified without a
		// ConcurrentModificationException.
		for (SelectionListener listener : new ArrayList<SelectionListener>(listeners)) {
			listener.widgetSelected(e);
		}
	}

	/**
	 * Enables or disables the group and all its buttons.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Keeps each button's own enabled state in step with the group's.
		for (Button button : buttons) {
			button.setEnabled(enabled);
		}
	}

	/**
	 * Enables or disables the buttons, leaving the group itself as it is.
	 */
	public void setItemsEnabled(boolean enabled) {
		for (Button button : buttons) {
			button.setEnabled(enabled);
		}
	}

	/** Sets the layout data of the group in its parent. */
	public void setGridData(GridData data) {
		setLayoutData(data);
	}

	/** Same as {@link #setGridData(GridData)}. */
	public void setGroupLayoutData(GridData data) {
		setGridData(data);
	}

	/**
	 * The colour of the button labels.
	 */
	public Color getTextColor() {
		return textColor;
	}

	/**
	 * Sets the colour of the button labels.
	 */
	public void setTextColor(Color color) {
		// Stored so that buttons made by later setLabels calls get the same colour.
		textColor = color;
		for (Button button : buttons) {
			button.setForeground(color);
		}
	}

	/** Same as {@link #setTextColor(Color)}. */
	public void setButtonColor(Color color) {
		setTextColor(color);
	}

	/** Same as {@link #setTextColor(Color)}. */
	public void setLabelColor(Color color) {
		setTextColor(color);
	}
}
