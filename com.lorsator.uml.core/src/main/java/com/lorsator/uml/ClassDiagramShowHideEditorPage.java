/*
 * Defines a class-diagram preferences page with checkboxes for which compartments appear and where
 * stereotypes, tagged values and icons are shown, plus static getters that read those same
 * settings from the plugin preference store. Each checkbox is bound to a string key, and the
 * getters read the identical keys, so the page writes and the diagram code reads through one
 * shared store. The per-element getters fold three booleans and the short-name flag into an int
 * bitmask using the constants declared below.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;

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

public class ClassDiagramShowHideEditorPage
    extends LorsatorPreferencePage
	implements IWorkbenchPreferencePage, ClassDiagramPreferenceConstants {

    /**
     * Bit flags for the masks built by getShowHidePreferences; each is a distinct power of two, so
     * they combine with | and are tested with &, and NONE is the empty mask.
     */
    public static final int NONE = 0 ;
    
    public static final int SHOW_STEREOTYPES = 1 ;    
    public static final int SHOW_TAGGED = 2 ;
    public static final int SHOW_ICONES = 4 ;
    public static final int SHOW_STEREOTYPES_ICONES = 8 ;
    public static final int SHOW_TAGGED_ICONES = 16 ;
    public static final int SHORT_NAME = 32 ;
    /**
     * ALL combines bits 1, 2, 4 and 32 to give 39; it leaves out SHOW_STEREOTYPES_ICONES and
     * SHOW_TAGGED_ICONES, which getShowHidePreferences only ever sets together with SHOW_ICONES.
     */
    public static final int ALL = SHOW_STEREOTYPES |
		SHOW_TAGGED | 
		SHOW_ICONES | 
		SHORT_NAME ;

    private Group wireGroup;
    private Group showHideCompartmentsGroup;
    private Group showHideStereotypesGroup;
    private Group showHideTaggedValuesGroup;
    private Group showHideIconesGroup;

    /**
     * Constructor for ClassDiagramShowHideEditorPage.
     */
    public ClassDiagramShowHideEditorPage() {
	super();
	// Points the page at the plugin's store, the same one every static getter below reads, so the
	// checkboxes edit exactly the values the getters return.
	setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
    }
	
    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {

    }

    /**
     * Each static getter reads one boolean key straight from the plugin store on every call, with
     * no caching, and a key that was never set or given a default reads as false; this particular
     * key has no checkbox on this page.
     */
    public static boolean showReverseClassifierImporter() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.reverseProperties.showClassifierImporter");
    }

    public static boolean isShowAttributes() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideCompartments.Attributs");
    }

    public static boolean isShowMethods() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideCompartments.Methods");
    }

    public static boolean isShowLiterlas() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideCompartments.Literal");
    }
    
    /**
     * Builds the mask fresh from three store reads: attributes and literals on with methods off
     * gives 1 | 4 = 5, and all three off gives 0.
     */
    public static int getShowHideCompartmentsOption(){
	// compartment flags: 1 = attributes, 2 = methods, 4 = literals
	int options = 0 ;
	if (isShowAttributes() == true){
	    options |= 1 ;
	}
	if (isShowMethods() == true){
	    options |= 2 ;
	}	
	if (isShowLiterlas() == true){
	    options |= 4 ;
	}
	return options ;
    }

    public static boolean isShowStereoOnClasses(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideStereotypes.Classes");
    }


    public static boolean isShowStereoOnAttributes(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideStereotypes.Attributs");
    }


    public static boolean isShowStereoOnMethods(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideStereotypes.Methods");
    }


    public static boolean isShowStereoOnAssociations(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideStereotypes.Associations");
    }


    public static boolean isShowStereoOnDependencies(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideStereotypes.Dependencies");
    }

    public static boolean isShortName(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideStereotypes.ShortName");
    }

    public static boolean isShowTaggedOnClasses(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideTagged.Classes");
    }


    public static boolean isShowTaggedOnAttributes(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideTagged.Attributs");
    }


    public static boolean isShowTaggedOnMethods(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideTagged.Methods");
    }


    public static boolean isShowTaggedOnAssociations(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideTagged.Associations");
    }


    public static boolean isShowTaggedOnDependencies(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideTagged.Dependencies");
    }

    public static boolean isShowIconesOnClasses(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideIcones.Classes");
    }


    public static boolean isShowIconesOnAttributes(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideIcones.Attributs");
    }


    public static boolean isShowIconesOnMethods(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideIcones.Methods");
    }


    public static boolean isShowIconesOnAssociations(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideIcones.Associations");
    }


    public static boolean isShowIconesOnDependencies(){
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.ShowHideIcones.Dependencies");
    }

    /**
     * Combines three per-element flags with the global short-name flag; turning icons on sets
     * three bits at once (4, 8 and 16). Example: stereotypes and icons on, tagged values and short
     * name off gives 1 | 4 | 8 | 16 = 29, and with short name on it becomes 61.
     */
    public static int getShowHidePreferences(boolean isStereotypes , boolean isTaggedValues , boolean isIcone) {

	int options = 0 ;
	if (isStereotypes == true){
	    options |= SHOW_STEREOTYPES ;
	}
	if (isTaggedValues == true){
	    options |= SHOW_TAGGED ;
	}
	if (isIcone == true){
	    options |= SHOW_ICONES | SHOW_STEREOTYPES_ICONES | SHOW_TAGGED_ICONES ;
	}
	// Read from the store here rather than passed in, so every element kind gets the same
	// SHORT_NAME bit.
	if (isShortName() == true) {
	    options |= SHORT_NAME ;
	}
	return options ;
    }
    

    /**
     * Each of these five wrappers passes the stereotype, tagged-value and icon getters for one
     * element kind into getShowHidePreferences; they differ only in which three keys they read.
     */
    public static int getShowHidePreferencesOnClasses(){
	return getShowHidePreferences(isShowStereoOnClasses() , isShowTaggedOnClasses() , isShowIconesOnClasses());
    }

    public static int getShowHidePreferencesOnAttributes(){
	return getShowHidePreferences(isShowStereoOnAttributes() , isShowTaggedOnAttributes() , isShowIconesOnAttributes());
    }

    public static int getShowHidePreferencesOnMethods(){
	return getShowHidePreferences(isShowStereoOnMethods() , isShowTaggedOnMethods() , isShowIconesOnMethods());
    }

    public static int getShowHidePreferencesOnAssociations(){
	return getShowHidePreferences(isShowStereoOnAssociations() , isShowTaggedOnAssociations() , isShowIconesOnAssociations());
    }

    public static int getShowHidePreferencesOnDependencies(){
	return getShowHidePreferences(isShowStereoOnDependencies() , isShowTaggedOnDependencies() , isShowIconesOnDependencies());
    }
    
    /*
     * @see PreferencePage#createContents(Composite)
     */
    public Control createContents(Composite parent) {

	// A single-column grid stacks the four groups vertically in the order they are built below.
	Composite topContainer = new Composite(parent, SWT.NULL);
	GridLayout topLayout = new GridLayout();
	topLayout.numColumns = 1;
	topContainer.setLayout(topLayout);
	
	createShowHideProperties(topContainer);
	createShowHideStereotypes(topContainer);
	createShowHideTaggedValues(topContainer);
	createShowHideIcones(topContainer);
	// Runs after all four builders, so every field editor added above already exists when
	// initialize and checkState are reached.
	initialize();
	checkState();
	return topContainer;
    }

    /*
     * @see PreferencePage#doGetPreferenceStore()
     */
    public IPreferenceStore doGetPreferenceStore() {
	// Returns the same plugin store that the constructor set, so both routes to the page's store
	// agree.
	return UMLPlugin.getDefault().getPreferenceStore();
    }

    private void createShowHideProperties(Composite parent) {
	// Unlike the three groups built after it, this group sets no layout of its own.
	showHideCompartmentsGroup = new Group(parent, SWT.NONE);
	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	showHideCompartmentsGroup.setLayoutData(gridData);
	showHideCompartmentsGroup.setText(UMLResources.getIndexedMessage(1371));
	// Each BooleanFieldEditor pairs a checkbox with one key; these three keys are the ones
	// isShowAttributes, isShowMethods and isShowLiterlas read.
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideCompartments.Attributs",
		UMLResources.getIndexedMessage(1372),
		showHideCompartmentsGroup));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideCompartments.Methods",
		UMLResources.getIndexedMessage(1373),
		showHideCompartmentsGroup));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideCompartments.Literal",
		UMLResources.getIndexedMessage(1378),
		showHideCompartmentsGroup));
    }
	
    private void createShowHideStereotypes(Composite parent) {
	showHideStereotypesGroup = new Group(parent, SWT.NONE);
	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	showHideStereotypesGroup.setLayoutData(gridData);
	showHideStereotypesGroup.setText(UMLResources.getMessage("DiagramEditor.menu.showHideStereo.label"));
	GridLayout layout = new GridLayout();
	// Two equal-width columns 50 pixels apart: the left holds attributes, methods and classes, the
	// right holds associations, dependencies and the short-name option.
	layout.numColumns = 2;
	layout.makeColumnsEqualWidth = true;
	layout.horizontalSpacing = 50 ;
	showHideStereotypesGroup.setLayout(layout);
	Composite showHideAttributesColumn = new Composite(showHideStereotypesGroup, SWT.NONE);
	// VERTICAL_ALIGN_BEGINNING with GRAB_VERTICAL keeps each column's checkboxes top-aligned even
	// when the two columns hold different numbers of rows.
	showHideAttributesColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideStereotypes.Attributs",
		UMLResources.getMessage("DiagramEditor.menu.showHideAttribute.label"),
		showHideAttributesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideStereotypes.Methods",
		UMLResources.getMessage("DiagramEditor.menu.showHideMethode.label"),
		showHideAttributesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideStereotypes.Classes",
		UMLResources.getMessage("DiagramEditor.menu.showHideClass.label"),
		showHideAttributesColumn));

	Composite showHidePropertiesColumn = new Composite(showHideStereotypesGroup, SWT.NONE);
	showHidePropertiesColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideStereotypes.Associations",
		UMLResources.getMessage("DiagramEditor.menu.showHideAssoc.label"),
		showHidePropertiesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideStereotypes.Dependencies",
		UMLResources.getMessage("DiagramEditor.menu.showHideDependency.label"),
		showHidePropertiesColumn));
	// The short-name checkbox sits in the stereotype group, yet getShowHidePreferences applies its
	// value to the masks for every element kind.
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideStereotypes.ShortName",
		UMLResources.getMessage("DiagramEditor.menu.ShortName.label"),
		showHidePropertiesColumn));
    }

    private void createShowHideTaggedValues(Composite parent) {
	// Stores the new group in showHideStereotypesGroup, replacing the stereotype group built just
	// before; the icon builder does the same, so after createContents the field holds the icon
	// group.
	showHideStereotypesGroup = new Group(parent, SWT.NONE);
	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	showHideStereotypesGroup.setLayoutData(gridData);
	showHideStereotypesGroup.setText(UMLResources.getMessage("DiagramEditor.menu.showHideTagged.label"));
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.makeColumnsEqualWidth = true;
	layout.horizontalSpacing = 50 ;
	showHideStereotypesGroup.setLayout(layout);
	Composite showHideAttributesColumn = new Composite(showHideStereotypesGroup, SWT.NONE);
	showHideAttributesColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
	// Same column split as the stereotype group, but the right column has only associations and
	// dependencies, with no short-name entry.
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideTagged.Attributs",
		UMLResources.getMessage("DiagramEditor.menu.showHideAttribute.label"),
		showHideAttributesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideTagged.Methods",
		UMLResources.getMessage("DiagramEditor.menu.showHideMethode.label"),
		showHideAttributesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideTagged.Classes",
		UMLResources.getMessage("DiagramEditor.menu.showHideClass.label"),
		showHideAttributesColumn));

	Composite showHidePropertiesColumn = new Composite(showHideStereotypesGroup, SWT.NONE);
	showHidePropertiesColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideTagged.Associations",
		UMLResources.getMessage("DiagramEditor.menu.showHideAssoc.label"),
		showHidePropertiesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideTagged.Dependencies",
		UMLResources.getMessage("DiagramEditor.menu.showHideDependency.label"),
		showHidePropertiesColumn));
    }

    private void createShowHideIcones(Composite parent) {
	// Repeats the two-column layout for icons; these ShowHideIcones keys are the ones the
	// isShowIconesOn getters read, and any one of them set to true adds bits 4, 8 and 16 to that
	// element's mask.
	showHideStereotypesGroup = new Group(parent, SWT.NONE);
	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	showHideStereotypesGroup.setLayoutData(gridData);
	showHideStereotypesGroup.setText(UMLResources.getMessage("DiagramEditor.menu.showHideIcone.label"));
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.makeColumnsEqualWidth = true;
	layout.horizontalSpacing = 50 ;
	showHideStereotypesGroup.setLayout(layout);
	Composite showHideAttributesColumn = new Composite(showHideStereotypesGroup, SWT.NONE);
	showHideAttributesColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideIcones.Attributs",
		UMLResources.getMessage("DiagramEditor.menu.showHideAttribute.label"),
		showHideAttributesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideIcones.Methods",
		UMLResources.getMessage("DiagramEditor.menu.showHideMethode.label"),
		showHideAttributesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideIcones.Classes",
		UMLResources.getMessage("DiagramEditor.menu.showHideClass.label"),
		showHideAttributesColumn));

	Composite showHidePropertiesColumn = new Composite(showHideStereotypesGroup, SWT.NONE);
	showHidePropertiesColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideIcones.Associations",
		UMLResources.getMessage("DiagramEditor.menu.showHideAssoc.label"),
		showHidePropertiesColumn));

	addField(
	    new BooleanFieldEditor(
		"UMLClassDiagramPreference.ShowHideIcones.Dependencies",
		UMLResources.getMessage("DiagramEditor.menu.showHideDependency.label"),
		showHidePropertiesColumn));
    }

}
