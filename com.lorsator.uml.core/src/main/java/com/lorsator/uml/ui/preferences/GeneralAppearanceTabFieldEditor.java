/*
 * Builds the appearance tab of a preference page inside the container from getContainer(). The tab
 * holds a splash-screen checkbox group, a toolbar group of three checkboxes, a diagram-style radio
 * group and, only when the static notationEnabled flag is true at build time, a notation radio
 * group. Each field editor is bound to a key from GeneralPreferenceConstants and handed to
 * addEditor, and group titles come from numbered UMLResources strings.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Preference tab that edits the appearance settings: splash screen,
 * tool bar, diagram style and notation.
 */

public class GeneralAppearanceTabFieldEditor extends TabFieldEditor implements GeneralPreferenceConstants {

	/**
	 * Constructor for GeneralAppearanceTabFieldEditor.
	 * @param parent
	 * @param name
	 * @param numColumns
	 */
	public GeneralAppearanceTabFieldEditor(
		PreferencePage parent,
		String name,
		int numColumns) {
		// Delegates with a null image descriptor; the four-argument constructor is the one that
		// passes an image.
		super(parent, name, null, numColumns);
	}
	
	/**
	 * Constructor for GeneralAppearanceTabFieldEditor.
	 * @param parent
	 * @param name
	 * @param image
	 * @param numColumns
	 */
	
	public GeneralAppearanceTabFieldEditor(PreferencePage parent, String name, ImageDescriptor image, int numColumns){
	    super(parent, name, image, numColumns);
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.ui.preferences.TabFieldEditor#createContents()
	 */
	@Override
	public void createContents() {
		Composite parent = getContainer();
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		// The order of these calls sets the order in which the groups are added to the container.
		createSplashGroup(parent);
		createToolBarGroup(parent);

		createStyleGroup(parent);
		// The flag is read only while the contents are built, so changing it afterwards does not
		// alter a tab that has already been built.
		if (notationEnabled) {
			createNotationGroup(parent);
		}
	}
	
	
	/**
	 * Public, static and mutable, so one value is shared by every instance; it must be set before
	 * createContents runs to hide the notation choice.
	 */
	public static boolean notationEnabled = true;

	/**
	 * Creates the notation group
	 * @param parent
	 */
	
	private void createNotationGroup(Composite parent) {
		// Each pair is label then stored value, so the store receives NOTATION_V1 ("1.x") or
		// NOTATION_V2 ("2.x") and never the localized label; the trailing true puts the buttons in
		// a titled group.
		RadioGroupFieldEditor opt1 = new RadioGroupFieldEditor(NOTATION_PREFERENCE, NOTATION_LABEL, 1, new String[][] { {NOTATION_V1_LABEL, NOTATION_V1},{ NOTATION_V2_LABEL, NOTATION_V2} }, parent, true);
		addEditor(opt1);
	}

	/**
	 * Create splash screen group
	 * @param parent
	 */
	private void createSplashGroup(Composite parent) {

		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		group.setText(UMLResources.getString(439));
		group.setLayout(new FillLayout());
		
		BooleanFieldEditor flatBoolean = new BooleanFieldEditor(STARTUP_SPLASHSCREEN,
						UMLResources.getString(440),
						group);
		addEditor(flatBoolean);
	}

	/**
	 * Creates the diagram style group
	 * @param parent
	 */
	private void createStyleGroup(Composite parent) {

		// Five choices in one column; the second string of each pair is stored, so selecting the
		// label STYLE_UML2_1_LABEL saves "UML 2.1".
		RadioGroupFieldEditor opt1 = new RadioGroupFieldEditor(STYLE_PREFERENCE, STYLE_LABEL, 1,
								new String[][] {{ STYLE_LORSATOR_LABEL, STYLE_LORSATOR },
												{ STYLE_UML_STANDARD_LABEL, STYLE_UML_STANDARD},
												{ STYLE_ECLIPSE_LABEL, STYLE_ECLIPSE},
												{ STYLE_UML2_1_LABEL, STYLE_UML2_1},
												{ STYLE_ECLIPSE_UML2_1_LABEL, STYLE_ECLIPSE_UML2_1}},
												parent, true);
		addEditor(opt1);
	}

	/**
	 * Create toolbar group
	 * @param parent
	 */
	private void createToolBarGroup(Composite parent) {

		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		group.setText(UMLResources.getString(972));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		group.setLayout(gridLayout);
		
		// Three separate boolean keys, so any combination of flat, image and text can be stored,
		// including all off.
		BooleanFieldEditor flatBoolean = new BooleanFieldEditor(TOOLBAR_FLAT,
						UMLResources.getString(256), group);
		addEditor(flatBoolean);

		BooleanFieldEditor imageBoolean = new BooleanFieldEditor(TOOLBAR_IMAGE,
						UMLResources.getString(257), group);
		addEditor(imageBoolean);

		BooleanFieldEditor textBoolean = new BooleanFieldEditor(TOOLBAR_TEXT,
						UMLResources.getString(254), group);
		addEditor(textBoolean);
	}
}
