/*
 * A list field editor that keeps its items in the preference store as one string joined by a
 * configurable separator. New items come from an input dialog that rejects empty text and items
 * already in the list. createList and parseString convert between the item array and the stored
 * string.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.resources.UMLResources;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.ListEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

public class DynamicListEditor extends ListEditor {

	private Composite parent;
	/**
	 * createList inserts this literally, but parseString passes it to String.split, which reads it
	 * as a regular expression.
	 */
	private String separator;

	public DynamicListEditor(String name, String labelText, Composite parent, String separator) {
		this.parent = parent;
		this.separator = separator;
		init(name, labelText);
		createControl(parent);
	}

	/**
	 * @see org.eclipse.jface.preference.ListEditor#getNewInputObject()
	 */
	public String getNewInputObject() {
		InputDialog dialog = new InputDialog(getShell(), UMLResources.getMessage(1360), UMLResources
				.getMessage(1361), null, new IInputValidator() {
			public String isValid(String newText) {
				// Any non-null message, even a blank one, keeps the dialog from accepting the
				// input.
				if ((newText == null) || (newText.length() == 0)) {
					return " ";
				}
				// The check compares against the items currently in the list control, using exact,
				// case-sensitive matching.
				if (DynamicListEditor.containsItem(DynamicListEditor.this, newText)) {
					return "already in list";
				}
				return null;
			}
		});
		if (dialog.open() == Window.OK) {
			return dialog.getValue();
		}
		return null;
	}

	/**
	 * For example, with separator "," the items {"a","b"} give "a,b", and an empty array gives "".
	 */
	public String createList(String[] items) {
		StringBuffer itemsWithSeparator = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				itemsWithSeparator.append(separator);
			}
			itemsWithSeparator.append(items[i]);
		}
		return itemsWithSeparator.toString();
	}

	/**
	 * @see org.eclipse.jface.preference.ListEditor#parseString(java.lang.String)
	 */
	public String[] parseString(String stringList) {
		// Without this check, "" would split into one empty item rather than none.
		if (stringList.length() == 0) {
			return new String[0];
		}
		return stringList.split(separator);
	}

	private boolean isInList(String s) {
		return Arrays.asList(getListControl(parent).getItems()).contains(s);
	}

	public static boolean containsItem(DynamicListEditor list, String s) {
		return list.isInList(s);
	}
}
