/*
 * Defines the sequence diagram preference page and static readers for its settings. The
 * constructor binds the page to the plugin preference store, and createContents lays out field
 * editors that write keys in that store. The static show and use methods read keys straight from
 * the same store, so callers need no page instance. The display keys edited here are the ones
 * SequenceDiagramEditor.propertyChange tests.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.DynamicListEditor;
import com.lorsator.uml.ui.preferences.SequenceDiagramPreferenceConstants;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SequenceDiagramEditorPage extends LorsatorPreferencePage implements
		IWorkbenchPreferencePage, SequenceDiagramPreferenceConstants {

	/**
	 * The same separator is used by DynamicListEditor to store the filter list and by
	 * getFiltersActiveList to split it. Changing one without the other breaks the round trip.
	 */
	private static final String separator = ",";
	/**
	 * Read once when the class loads, from the plugin bundle's resource bundle.
	 */
	private static final String title = Platform.getResourceBundle(
			UMLPlugin.getDefault().getBundle()).getString(
			"umlSequenceDiagramPreferencesPageName");

	public SequenceDiagramEditorPage() {
		super();
		setTitle(title);
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Return a list of active filter names set by the user in the preferences
	 * dialog.
	 * 
	 * @return String[] The array of filter names
	 */
	public static String[] getFiltersActiveList() {
		// An unset key reads as an empty string, and splitting that yields a one-element array
		// holding an empty string, not an empty array. "a,b" yields ["a", "b"].
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLSequenceDiagramPreference.generalProperties.filters.active.list")
				.split(SequenceDiagramEditorPage.separator);
	}

	// have to implement but don't need to do anything
	public void init(IWorkbench workbench) {
	}

	/**
	 * Whether to show Condition given the current preferences
	 * 
	 * @return boolean
	 */
	public static boolean showCondition() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.condition.show");
	}

	/**
	 * Whether to show MethodName given the current preferences
	 * 
	 * @return boolean
	 */
	public static boolean showMethodName() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.methodName.show");
	}

	/**
	 * Whether to show SequenceNumber given the current preferences
	 * 
	 * @return boolean
	 */
	public static boolean showSequenceNumber() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show");
	}

	/**
	 * Whether to show UserLabel given the current preferences
	 * 
	 * @return boolean
	 */
	public static boolean showUserLabel() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.userLabel.show");
	}

	/**
	 * Whether to automatically generate return arrows
	 * 
	 * @return boolean
	 */
	public static boolean useReturnArrowGeneration() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.returnArrow.generation");
	}

	/**
	 * Whether to auto generate sequence numbers
	 * 
	 * @return boolean
	 */
	public static boolean useSequenceNumberAutoGeneration() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation");
	}

	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		// visualization
		createVisualizationOptionsGroup(composite);

		// Runs after the group is built, so the field editors registered with addField exist
		// before their values are loaded and the page state is checked.
		initialize();
		checkState();

		return composite;
	}

	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Builds a two-column group holding the sequence number auto generation checkbox and the
	 * active filter list editor. The list editor is parented on the group itself, not on the inner
	 * composite.
	 */
	private void createGenerationOptionGroup(Composite parent) {
		Group optGroup = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		optGroup.setLayoutData(data);
		optGroup.setText(UMLResources.getTextById(1358));

		Composite composite = new Composite(optGroup, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);

		BooleanFieldEditor store = new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation",
				UMLResources.getTextById(1063), composite);
		addField(store);

		DynamicListEditor dynamicList = new DynamicListEditor(
				"UMLSequenceDiagramPreference.generalProperties.filters.active.list",
				UMLResources.getTextById(1359), optGroup,
				SequenceDiagramEditorPage.separator);
		addField(dynamicList);
	}

	/**
	 * Adds four checkboxes in this order: sequence number, method name, user label, condition.
	 * Each writes the key it names, and those are the keys SequenceDiagramEditor.propertyChange
	 * tests.
	 */
	private void createVisualizationOptionsGroup(Composite parent) {
		Group optGroup = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		optGroup.setLayoutData(data);
		optGroup.setText(UMLResources.getTextById(604));

		BooleanFieldEditor store = new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show",
				UMLResources.getTextById(605), optGroup);
		addField(store);

		store = new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.methodName.show",
				UMLResources.getTextById(606), optGroup);
		addField(store);

		store = new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.userLabel.show",
				UMLResources.getTextById(607), optGroup);
		addField(store);

		store = new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.generalProperties.condition.show",
				UMLResources.getTextById(608), optGroup);
		addField(store);
	}
}
