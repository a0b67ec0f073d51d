/*
 * Manages one tab of a tabbed preference page and the field editors placed on it. createTabControl
 * must run first: it makes the tab item and a grid composite, then calls the subclass's
 * createContents, which builds widgets on getContainer and registers each editor through
 * addEditor. The registered editors sit in one list that the validity check, store and reset all
 * walk. Each editor reports validity changes through one shared listener.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * One tab of a preference page that groups its field editors in tabs. A subclass builds the
 * contents of the tab in {@link #createContents()}, on the composite {@link #getContainer()}
 * gives, and hands each of its field editors to {@link #addEditor(FieldEditor)}; the page then
 * validates, stores and resets the editors of all its tabs through this class. The editors work
 * on the preference store of the core plug-in.
 */
public abstract class TabFieldEditor {

	private final PreferencePage page;

	private final String name;

	private final ImageDescriptor image;

	private final int numColumns;

	/**
	 * Null until createTabControl runs.
	 */
	private Composite container;

	/**
	 * Editors in the order added; nothing removes them.
	 */
	private final List<FieldEditor> editors = new ArrayList<FieldEditor>();

	/**
	 * Tells the page when the validity of an editor changed.
	 */
	private final IPropertyChangeListener validityListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			// Only IS_VALID events are acted on; value changes of the editors pass through without
			// effect.
			if (FieldEditor.IS_VALID.equals(event.getProperty())) {
				page.setValid(page.isValid());
			}
		}
	};

	/**
	 * @param page
	 *            the preference page the tab belongs to
	 * @param name
	 *            the text of the tab
	 * @param image
	 *            the image of the tab, or null
	 * @param numColumns
	 *            the number of columns of the grid the contents start with
	 */
	public TabFieldEditor(PreferencePage page, String name, ImageDescriptor image, int numColumns) {
		this.page = page;
		this.name = name;
		this.image = image;
		this.numColumns = numColumns;
	}

	/**
	 * Adds the tab to the folder and builds its contents.
	 */
	public void createTabControl(TabFolder folder) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(name);
		if (image != null) {
			final Image tabImage = image.createImage();
			item.setImage(tabImage);
			// The image made from the descriptor belongs to the tab and is disposed with the item,
			// so each call creates and later frees its own copy.
			item.addDisposeListener(e -> tabImage.dispose());
		}
		container = new Composite(folder, SWT.NONE);
		container.setLayout(new GridLayout(numColumns, false));
		item.setControl(container);
		// Runs last, once the container exists, so the subclass can build on getContainer and call
		// addEditor.
		createContents();
	}

	/**
	 * Builds the contents of the tab on {@link #getContainer()}.
	 */
	public abstract void createContents();

	/**
	 * The composite the contents of the tab are built on.
	 */
	public Composite getContainer() {
		return container;
	}

	/**
	 * Puts the field editor under the control of the tab: it is bound to the page and to the
	 * preference store, and shows the stored value.
	 */
	public void addEditor(FieldEditor editor) {
		editors.add(editor);
		// Page and store are set before load, because load reads the value from the store bound
		// here; in the reverse order no stored value would show.
		editor.setPage(page);
		editor.setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
		editor.setPropertyChangeListener(validityListener);
		editor.load();
	}

	/**
	 * True when every editor of the tab holds a valid value.
	 */
	public boolean areEditorsValid() {
		for (Iterator<FieldEditor> i = editors.iterator(); i.hasNext();) {
			// Stops at the first invalid editor; with no editors the tab counts as valid.
			if (!i.next().isValid()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Stores the values of the editors, unless one of them is not valid.
	 * 
	 * @return false when nothing was stored because a value is not valid
	 */
	public boolean storeEditors() {
		// Every editor is checked before any is stored, so a tab is stored whole or not at all.
		if (!areEditorsValid()) {
			return false;
		}
		for (Iterator<FieldEditor> i = editors.iterator(); i.hasNext();) {
			i.next().store();
		}
		return true;
	}

	/**
	 * Shows the default values in the editors; they are stored by {@link #storeEditors()}.
	 */
	public void resetToDefaults() {
		for (Iterator<FieldEditor> i = editors.iterator(); i.hasNext();) {
			// loadDefault only changes what the editors show; the store keeps its values until
			// storeEditors runs.
			i.next().loadDefault();
		}
	}
}
