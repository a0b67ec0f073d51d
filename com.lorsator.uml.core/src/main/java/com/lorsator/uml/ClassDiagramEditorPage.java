/*
 * Builds the main class diagram editor preference page and offers static accessors for the keys it
 * edits, all against the plugin preference store. createContents adds a label, then the code, wire
 * and reverse-engineering groups, registering each field editor by key before it calls initialize
 * and checkState. Two accessors combine several booleans into a bit mask: getReverseShowWireOption
 * packs the three wire checkboxes, and getShowHideCompartmentsOption packs three compartment
 * flags. Scope accessors return the ShowScope name chosen in a combo, and level accessors return
 * the integer from a text editor.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;
import com.lorsator.uml.ui.preferences.ComboFieldEditor;
import com.lorsator.uml.ui.preferences.IntegerTextFieldEditor;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ClassDiagramEditorPage extends
		LorsatorPreferencePage implements IWorkbenchPreferencePage,
		ClassDiagramPreferenceConstants
{
	/**
	 * Holds the group built in createWireProperties; it is reassigned each time createContents
	 * runs.
	 */
	private Group wireGroup;
	private Group ShowHideGroup;

	/**
	 * Method ClassDiagramEditorPage.
	 */
	public ClassDiagramEditorPage() 
	{
		// Same store that doGetPreferenceStore returns and that the static accessors read.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Writes the key that the class-level text editor in createReverseProperties is bound to.
	 */
	public static void setClassDiagramLevel(int level)
	{
		UMLPlugin.getDefault().getPreferenceStore().setValue(
				"UMLClassDiagramPreference.reverseProperties.class.level", level);

	}

	public static int getClassDiagramLevel()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getInt(
				"UMLClassDiagramPreference.reverseProperties.class.level");
	}

	/**
	 * Writes the key that the class scope combo in createReverseProperties is bound to.
	 */
	public static void setClassDiagramScope(String scope)
	{
		UMLPlugin.getDefault().getPreferenceStore().setValue(
				"UMLClassDiagramPreference.reverseProperties.class.scope", scope);
	}

	/**
	 * The scope combo stores the ShowScope name rather than the label it shows, so callers get
	 * that name back.
	 */
	public static String getClassDiagramScope()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.reverseProperties.class.scope");
	}

	/**
	 * Bound to the dynamic-save checkbox in the last group built by createReverseProperties.
	 */
	public static void setDiagramDynamicSave(boolean dynamicSave)
	{
		UMLPlugin.getDefault().getPreferenceStore().setValue(
				"UMLDiagramPreference.dynamicSave", dynamicSave);
	}

	public static boolean isDiagramDynamicSave()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLDiagramPreference.dynamicSave");
	}

	/**
	 * Bound to the second checkbox of the first group in createReverseProperties.
	 */
	public static boolean isInteractiveNavigation()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLDiagramPreference.reverseProperties.interactiveNavigation");
	}

	public static void setPackageDiagramLevel(int level)
	{
		UMLPlugin.getDefault().getPreferenceStore().setValue(
				"UMLClassDiagramPreference.reverseProperties.package.level", level);

	}

	public static int getPackageDiagramLevel()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getInt(
				"UMLClassDiagramPreference.reverseProperties.package.level");
	}

	public static void setPackageDiagramScope(String scope)
	{
		UMLPlugin.getDefault().getPreferenceStore().setValue(
				"UMLClassDiagramPreference.reverseProperties.package.scope", scope);
	}

	public static String getPackageDiagramScope()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.reverseProperties.package.scope");
	}

	public static int getReverseShowWireOption()
	{
		// Bit 0 is inheritance, bit 1 association and bit 2 dependency, so the result ranges from
		// 0 to 7; with association and dependency on and inheritance off, the mask is 2 | 4 = 6.
		int option = 0;
		if (isReverseWireShowAssociation())
			option |= 1 << 1;
		if (isReverseWireShowInheritance())
			option |= 1 << 0;
		if (isReverseWireShowDependency())
			option |= 1 << 2;
		return option;
	}

	/**
	 * This getter and the next two read the checkboxes created in createWireProperties.
	 */
	public static boolean isReverseWireShowAssociation()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.reverseProperties.wireshow.association");
	}

	public static boolean isReverseWireShowDependency()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.reverseProperties.wireshow.dependency");
	}

	public static boolean isReverseWireShowInheritance()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.reverseProperties.wireshow.inheritance");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench)
	{
	}

	/**
	 * Bound to the first checkbox of the first group in createReverseProperties.
	 */
	public static boolean showReverseClassifierImporter()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.reverseProperties.showClassifierImporter");
	}

	public static boolean isShowAttributes()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.ShowHideCompartments.Attributs");
	}

	public static boolean isShowMethods()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.ShowHideCompartments.Methods");
	}

	public static boolean isShowLiterlas()
	{
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.ShowHideCompartments.Literal");
	}
	public static int getShowHideCompartmentsOption()
	{
		// Bit 0 is attributes, bit 1 methods and bit 2 literals, so all three on gives 7 and only
		// methods gives 2. The bit order differs from getReverseShowWireOption, where bit 0 is
		// inheritance.
		int option = 0;
		if (isShowAttributes())
			option |= 1 << 0;
		if (isShowMethods())
			option |= 1 << 1;
		if (isShowLiterlas())
			option |= 1 << 2;
		return option;
	}


	
	

	/**
	 * Method createContents.
	 * @param parent
	 * @return Control
	 */
	public Control createContents(Composite parent)
	{
		// The single-column grid stacks the label and the groups top to bottom in the order they
		// are created.
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		label.setText(UMLResources.getString(934));
		createCodeProperties(composite);
		createWireProperties(composite);
		createReverseProperties(composite);
		// Runs after all three group builders have called addField, so it covers every editor on
		// the page.
		initialize();
		checkState();
		return composite;
	}
	public IPreferenceStore doGetPreferenceStore()
	{
		// Returns the same store the constructor sets, so both paths reach the plugin's store.
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	// createCodeProperties
	private void createCodeProperties(Composite parent)
	{
		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		group.setText(UMLResources.getString(441));

		// Single checkbox in the code group.
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.source.format", UMLResources.getString(442), group));
	}

	private void createReverseProperties(Composite parent)
	{
		Group group = new Group(parent, SWT.NONE);
		group.setText(UMLResources.getString(786));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);

		addField(new BooleanFieldEditor("UMLClassDiagramPreference.reverseProperties.showClassifierImporter",
				UMLResources.getString(90), group));
		addField(new BooleanFieldEditor("UMLDiagramPreference.reverseProperties.interactiveNavigation",
				UMLResources.getString(1006), group));
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.dependencyProperties.property.detection",
				UMLResources.getString(1127), group));

		// Each row is {label, stored value}: the label comes from resources, while the stored
		// value is the ShowScope name, so the scope getters return names such as
		// ShowScope.IN_PACKAGE.getName(). The same rows feed both the class combo and the package
		// combo.
		String[][] elements = new String[][]
		{
		{UMLResources.getString(862), ShowScope.IN_PACKAGE.getName()},
		{UMLResources.getString(936), ShowScope.IN_PROJECT.getName()},
		{UMLResources.getString(937), ShowScope.ALL.getName()}	};

		Group	composite = new Group(parent, SWT.NONE);
		composite.setText(UMLResources.getString(1001));

		data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		// The class group gets a two-column grid, and fillIntoGrid(composite, 2) lays each of its
		// editors across both columns.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);

		ComboFieldEditor combo = new ComboFieldEditor("UMLClassDiagramPreference.reverseProperties.class.scope",
				UMLResources.getString(844), elements, composite);
		combo.fillIntoGrid(composite, 2);
		addField(combo);
		IntegerTextFieldEditor text = new IntegerTextFieldEditor("UMLClassDiagramPreference.reverseProperties.class.level",
				UMLResources.getString(938), composite);
		// Both level editors are given -1 as their minimum value.
		text.setMinValue(-1);
		text.fillIntoGrid(composite, 2);
		addField(text);
		// The composite and data variables are reassigned for the package group; the class group
		// built above stays in parent.
		composite = new Group(parent, SWT.NONE);
		composite.setText(UMLResources.getString(1002));
		data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		combo = new ComboFieldEditor("UMLClassDiagramPreference.reverseProperties.package.scope",
				UMLResources.getString(844), elements, composite);
		addField(combo);
		text = new IntegerTextFieldEditor("UMLClassDiagramPreference.reverseProperties.package.level",
				UMLResources.getString(938), composite);
		text.setMinValue(-1);
		addField(text);

		// The last group holds the dynamic-save checkbox read by isDiagramDynamicSave.
		group = new Group(parent, SWT.NONE);
		group.setText(UMLResources.getString(991));
		data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);

		addField(new BooleanFieldEditor("UMLDiagramPreference.dynamicSave",
				UMLResources.getString(992), group));
	}

	// createWireProperties
	private void createWireProperties(Composite parent)
	{
		// The three checkboxes added here are the ones getReverseShowWireOption combines into its
		// mask.
		wireGroup = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		wireGroup.setLayoutData(data);
		wireGroup.setText(UMLResources.getString(331));
		addField(new BooleanFieldEditor(
				"UMLClassDiagramPreference.reverseProperties.wireshow.association",
				UMLResources.getString(646), wireGroup));
		addField(new BooleanFieldEditor(
				"UMLClassDiagramPreference.reverseProperties.wireshow.inheritance",
				UMLResources.getString(647), wireGroup));
		addField(new BooleanFieldEditor(
				"UMLClassDiagramPreference.reverseProperties.wireshow.dependency",
				UMLResources.getString(645), wireGroup));
	}


	
}
