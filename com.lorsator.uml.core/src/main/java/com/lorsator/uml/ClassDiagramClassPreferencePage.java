/*
 * Builds a class-diagram display preferences page and exposes each display setting as a static
 * query on the plugin's preference store. createContents adds a package-name radio group, then
 * three side-by-side checkbox groups for attributes, methods and inner classes, all registered
 * through addField under string keys. The static getters read those keys directly, so diagram code
 * can ask, for example, whether private methods are shown without the page being open. The four
 * isShowPackage* getters decode one shared package key by comparing it with the fixed values the
 * radio group stores.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramClassPreferencePage extends LorsatorPreferencePage implements ClassDiagramPreferenceConstants {

	/**
	 * Uses the plugin-wide store so that editor writes and the static getters see the same values.
	 */
	public ClassDiagramClassPreferencePage() {
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Backed by the attribute group's checkbox stored under the .package key.
	 */
	public static boolean isShowAttributeDefault() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.package");//$NON-NLS-1$
	}

	public static boolean isShowAttributePrivate() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.private");//$NON-NLS-1$
	}

	public static boolean isShowAttributeProtected() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.protected");//$NON-NLS-1$
	}

	public static boolean isShowAttributePublic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.public");//$NON-NLS-1$
	}

	public static boolean isShowAttributeStatic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.static");//$NON-NLS-1$
	}

	public static boolean isShowClassStereotype() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.stereotypeProperties.class.show");//$NON-NLS-1$
	}

	public static boolean isShowEnumerationStereotype() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.stereotypeProperties.enumeration.show");//$NON-NLS-1$
	}

	public static boolean isShowInnerDefault() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.package");//$NON-NLS-1$
	}

	public static boolean isShowInnerPrivate() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.private");//$NON-NLS-1$
	}

	public static boolean isShowInnerProtected() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.protected");//$NON-NLS-1$
	}

	public static boolean isShowInnerPublic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.public");//$NON-NLS-1$
	}

	public static boolean isShowInnerStatic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.static");//$NON-NLS-1$
	}

	public static boolean isShowInterfaceStereotype() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.stereotypeProperties.interface.show");//$NON-NLS-1$
	}

	/**
	 * The three argument-related keys are separate checkboxes that these getters never combine. A
	 * caller that wants names or kinds only when arguments are shown must also check
	 * isShowMethodArguments.
	 */
	public static boolean isShowMethodArgumentKinds() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.arguments.kind");//$NON-NLS-1$
	}

	public static boolean isShowMethodArgumentNames() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.arguments.name");//$NON-NLS-1$
	}

	public static boolean isShowMethodArguments() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.arguments");//$NON-NLS-1$
	}

	public static boolean isShowMethodDefault() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.package");//$NON-NLS-1$
	}

	public static boolean isShowMethodPrivate() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.private");//$NON-NLS-1$
	}

	public static boolean isShowMethodProtected() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.protected");//$NON-NLS-1$
	}

	public static boolean isShowMethodPublic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.public");//$NON-NLS-1$
	}

	public static boolean isShowMethodReturnType() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.return");//$NON-NLS-1$
	}

	public static boolean isShowMethodStatic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.static");//$NON-NLS-1$
	}

	/**
	 * Compares against "java", the value stored by the second package option. All four package
	 * getters read one key, so at most one returns true; if the key holds none of the four values,
	 * all of them return false.
	 */
	public static boolean isShowPackageJava() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.classDiagram.package").equals("java");//$NON-NLS-1$, $NON-NLS-2$
	}

	/**
	 * "none" is the value stored by the first package option.
	 */
	public static boolean isShowPackageNone() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.classDiagram.package").equals("none");//$NON-NLS-1$, $NON-NLS-2$
	}

	public static boolean isShowPackagePrefixed() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.classDiagram.package").equals("prefixed");//$NON-NLS-1$, $NON-NLS-2$
	}

	public static boolean isShowPackageSubtitle() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.classDiagram.package").equals("subtitle");//$NON-NLS-1$, $NON-NLS-2$
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Backed by the attribute group's checkbox. The method group shows a checkbox with the same
	 * label text (resource 1128) under a different key, which showMethodAssociationMember reads.
	 */
	public static boolean showAssociationMember() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.association.member");//$NON-NLS-1$
	}

	public static boolean showMethodAssociationMember() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.association.member");//$NON-NLS-1$
	}

	/**
	 * Backed by the last checkbox in the method group.
	 */
	public static boolean showAccessorsMember() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.accessors.member");//$NON-NLS-1$
	}

	/**
	 * No editor on this page writes this key.
	 */
	public static boolean showAttributeProperty() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.property");//$NON-NLS-1$
	}

	/**
	 * Reads a key outside the UMLClassDiagramPreference namespace that no editor on this page
	 * writes.
	 */
	public static boolean usingTemplateCodeGeneration() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("com.lorsator.uml.CodeGenerationActivation");//$NON-NLS-1$
	}

	/**
	 * Reads the same key as showAttributeProperty, so the two always return the same value.
	 */
	public static boolean showAccessorsProperty() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.property");//$NON-NLS-1$
	}

	/**
	 * Backed by an attribute-group checkbox whose label is looked up from the preference key
	 * itself through UMLResources.getDescription, not from a numbered string.
	 */
	public static boolean isShowAttributeParameterType() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.parameterType");//$NON-NLS-1$
	}

	public static boolean isShowAttributeDefaultValue() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.defaultValue");//$NON-NLS-1$
	}

	/**
	 * No editor on this page writes either of the two javaStereotype keys.
	 */
	public static boolean isShowAttributeJavaStereotype() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.attribute.javaStereotype");//$NON-NLS-1$
	}

	public static boolean isShowMethodJavaStereotype() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.method.javaStereotype");//$NON-NLS-1$
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		// Added directly to parent before the checkbox composite, so it appears above the three
		// groups and follows whatever layout parent has.
		createPackageGroup(parent);
		
		Composite composite = new Composite(parent, SWT.NONE);
		// The FillLayout keeps its default horizontal type, giving the attribute, method and
		// inner-class groups equal widths in that left-to-right order.
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FillLayout fillLayout = new FillLayout();
		composite.setLayout(fillLayout);
		createAttributeGroup(composite);
		createMethodGroup(composite);
		createInnerGroup(composite);
		// Called after every addField above, so it sees the package editor and all checkbox
		// editors.
		initialize();
		checkState();
		// Returns only the checkbox composite, not the package radio group that was created beside
		// it in parent.
		return composite;
	}
	
	/**
	 * Fills the first column. It holds five visibility and static checkboxes read by the
	 * isShowAttribute* getters, then a separator, then three detail options.
	 */
	private void createAttributeGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(UMLResources.getString(263));
		
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.public", UMLResources.getString(264), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.protected", UMLResources.getString(269), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.private", UMLResources.getString(268), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.package", UMLResources.getString(267), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.static", UMLResources.getString(266), group));//$NON-NLS-1$
		// Horizontal rule that splits the visibility and static filters from the
		// association-member and detail options below.
		Label separator = new Label(group, SWT.SEPARATOR|SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.association.member", UMLResources.getString(1128), group));//$NON-NLS-1$
		// The label comes from a description looked up by the preference key itself.
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.parameterType", UMLResources.getDescription("UMLClassDiagramPreference.classDiagram.attribute.parameterType"), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.attribute.defaultValue", UMLResources.getDescription("UMLClassDiagramPreference.classDiagram.attribute.defaultValue"), group));//$NON-NLS-1$
	}
	
	/**
	 * Five independent checkboxes for inner-class visibility and static, each read by the matching
	 * isShowInner* getter.
	 */
	private void createInnerGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(UMLResources.getString(278));
		
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.innerclass.public", UMLResources.getString(279), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.innerclass.protected", UMLResources.getString(280), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.innerclass.private", UMLResources.getString(281), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.innerclass.package", UMLResources.getString(282), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.innerclass.static", UMLResources.getString(283), group));//$NON-NLS-1$
	}
	
	/**
	 * Fills the middle column: visibility and static filters, a separator, then signature-detail
	 * and member options.
	 */
	private void createMethodGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(UMLResources.getString(265));
		
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.public", UMLResources.getString(270), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.protected", UMLResources.getString(271), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.private", UMLResources.getString(272), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.package", UMLResources.getString(273), group));//$NON-NLS-1$		
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.static", UMLResources.getString(274), group));//$NON-NLS-1$
		
		// Separates the visibility and static filters from the signature-detail options below.
		Label separator = new Label(group, SWT.SEPARATOR|SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The argument, name and kind checkboxes are stored separately; nothing here disables
		// names or kinds when arguments is unchecked.
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.arguments", UMLResources.getString(275), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.arguments.name", UMLResources.getString(276), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.arguments.kind", UMLResources.getString(621), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.return", UMLResources.getString(277), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.method.association.member", UMLResources.getString(1128), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.accessors.member", UMLResources.getDescription("UMLClassDiagramPreference.classDiagram.accessors.member"), group));//$NON-NLS-1$
	}
	
	private void createPackageGroup(Composite parent) {
		// Each row is {label, stored value}. Unlike the association page, the stored values are
		// fixed strings, so they stay stable when the localized labels change, and they are the
		// exact strings the isShowPackage* getters test.
		String[][] values = { 
				{UMLResources.getString(258), "none"},//$NON-NLS-1$
				{UMLResources.getString(259), "java"},//$NON-NLS-1$
				{UMLResources.getString(260), "prefixed"},//$NON-NLS-1$
				{UMLResources.getString(261), "subtitle"}//$NON-NLS-1$
		};
		// The final true frames the radio buttons in their own group box, and one column puts one
		// option per row.
		addField(new RadioGroupFieldEditor("UMLClassDiagramPreference.classDiagram.package", UMLResources.getString(262), 1, values, parent, true));//$NON-NLS-1$			
	}

	private void createStereotypeGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);		
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(UMLResources.getString(654));
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.stereotypeProperties.class.show", UMLResources.getString(655), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.stereotypeProperties.interface.show", UMLResources.getString(656), group));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.stereotypeProperties.enumeration.show", UMLResources.getString(1333), group));//$NON-NLS-1$
	}
}
