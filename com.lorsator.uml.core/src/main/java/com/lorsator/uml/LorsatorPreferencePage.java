package com.lorsator.uml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Base preference page that keeps its own list of field editors. The page is valid only while
 * every editor reports valid.
 */
public abstract class LorsatorPreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage, IPropertyChangeListener {

	/**
	 * The editor that last reported itself invalid, or the first invalid one found by checkState.
	 * It receives focus when the page is shown.
	 */
	private FieldEditor invalidFieldEditor = null;
	/**
	 * Stays null until the first addField call. Every loop guards against null, so a page with no
	 * editors is valid and stores nothing.
	 */
	private List fields = null;
	private int numColumns = 1;
	private int style;

	public static final int FLAT = 0;
	public static final int GRID = 1;
	public static final int VERTICAL_SPACING = 10;
	public static final int MARGIN_WIDTH = 0;
	public static final int MARGIN_HEIGHT = 0;

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	/**
	 * Get the number of columns in this page's layout.
	 */
	public int getNumColumns() {
		return numColumns;
	}

	/**
	 * Returns whether this preference page is valid, as indicated
	 * by the state for all field editors.
	 */
	public boolean isValid() {
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
				if (!editor.isValid())
					return false;
			}
		}
		return true;
	}

	/**
	 * Set the visibility of the page.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && invalidFieldEditor != null) {
			invalidFieldEditor.setFocus();
		}
	}

	/**
	 * Utility method to dispose of this page nicely.
	 */
	public void dispose() {
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
				// Unhooks each editor from this page, its listener and its preference store.
				editor.setPage(null);
				editor.setPropertyChangeListener(null);
				editor.setPreferenceStore(null);
			}
		}
	}

	/**
	 * Utility method to perform ok action.
	 */
	@Override
	public boolean performOk() {
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
				// Every editor's value is written, with no check of isValid here.
				editor.store();
			}
		}
		return true;
	}

	/**
	 * Method property changed event.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// This is the property name that JFace FieldEditor uses for its IS_VALID event.
		if (event.getProperty().equals("field_editor_is_valid")) {
			boolean newValue = ((Boolean) event.getNewValue()).booleanValue();
			// If the new value is true then we must check all field editors,
			// since there may be an error reported by another field editor.
			if (newValue) {
				checkState();
			} else {
				// An invalid report marks the page invalid at once, without scanning the other
				// editors.
				invalidFieldEditor = (FieldEditor) event.getSource();
				setValid(newValue);
			}
		}
	}

	/**
	 * Utility method to restore default value action.
	 */
	public void restoreDefaults() {
		performDefaults();
	}

	/**
	 * Utility method to add field.
	 */
	public void addField(FieldEditor editor) {
		if (fields == null)
			fields = new ArrayList();		
		
		fields.add(editor);
	}

	/**
	 * Computes the column count and walks the field editors without changing any layout.
	 */
	public void adjustGridLayout() {
		calcNumberOfColumns();

		if (fields != null) {
			for (int i = 0; i < fields.size(); i++) {
				FieldEditor fieldEditor = (FieldEditor) fields.get(i);
			}
		}
	}

	/**
	 * Method apply font.
	 */
	public void applyFont() {
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
			}
		}
	}

	/**
	 * Method check state.
	 */
	public void checkState() {
		boolean valid = true;
		// The scan stops at the first invalid editor, which is then the one that gets focus in
		// setVisible.
		invalidFieldEditor = null;
		
		if (fields != null) {
			int size = fields.size();

			for (int i = 0; i < size; i++) {
				FieldEditor editor = (FieldEditor) fields.get(i);
				valid = valid && editor.isValid();

				if (!valid) {
					invalidFieldEditor = editor;
					break;
				}
			}
		}
		setValid(valid);
	}

	/**
	 * Initialize method.
	 */
	public void initialize() {
		// Call this only after all addField calls. Editors added later are not linked to this page
		// and do not load their values.
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
				editor.setPage(this);
				editor.setPropertyChangeListener(this);
				editor.setPreferenceStore(getPreferenceStore());
				editor.load();
			}
		}
	}

	/**
	 * Perform default button action.
	 */
	@Override
	public void performDefaults() {
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
				// Loads each editor's default value; the error state is then recomputed.
				editor.loadDefault();
			}
		}

		// Force a recalculation of my error state.
		checkState();
	}

	/**
	 * Count the number of columns in this page's layout if it were to put
	 * all the field editors into a single composite.
	 */
	private int calcNumberOfColumns() {
		// Returns the largest control count of any editor. For example, editors with 2 and 3
		// controls give 3, and no editors give 0.
		int result = 0;
		
		if (fields != null) {
			Iterator e = fields.iterator();

			while (e.hasNext()) {
				FieldEditor editor = (FieldEditor) e.next();
				result = Math.max(result, editor.getNumberOfControls());
			}
		}
		return result;
	}
}
