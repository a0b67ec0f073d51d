/*
 * Builds a preferences page for class-diagram links, and reads some of the same settings back as
 * RouterType values. createContents stacks three framed groups in one column (link properties,
 * member properties, connection routing). Each group registers radio and checkbox editors on the
 * plugin's preference store under string keys. The static getters read router keys straight from
 * that store and pass them through convertRouterType, so diagram code can query routing without
 * the page being open. Both sides rely on the stored string matching a RouterType literal's
 * toString(), which is exactly what the routing editor stores.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;
import com.pelteno.diagrams.RouterType;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramAssociationPreferencePage extends LorsatorPreferencePage implements ClassDiagramPreferenceConstants {

	/**
	 * Points every editor registered later at the plugin-wide store, so the page and the static
	 * getters read and write the same values.
	 */
	public ClassDiagramAssociationPreferencePage() {
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Returns the routing chosen in the association radio group, the only router key that has an
	 * editor on this page.
	 */
	public static RouterType getRouterAssociation() {
		return convertRouterType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.linkProperties.router.association"));//$NON-NLS-1$
	}

	/**
	 * Works like the association getter, but for a key that no editor on this page writes, so the
	 * result depends only on what the store already holds.
	 */
	public static RouterType getRouterInterfaceConnection() {
		return convertRouterType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.linkProperties.router.interface.connection"));//$NON-NLS-1$
	}

	public static RouterType getRouterInterfaceProvider() {
		return convertRouterType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.linkProperties.router.interface.provider"));//$NON-NLS-1$
	}

	public static RouterType getRouterRequiredInterface() {
		return convertRouterType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.linkProperties.router.required.interface"));//$NON-NLS-1$
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		// The outer composite is what the page returns; its vertical FillLayout stretches the
		// single inner grid composite over the whole page area.
		Composite top = new Composite(parent, SWT.NONE);

		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		top.setLayout(layout);
				
		Composite composite = new Composite(top, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// One column, so the three groups below stack top to bottom in the order they are created.
		gridLayout.numColumns = 1;
		composite.setLayout(gridLayout);
		createLinkGroup(composite);
		createMemberGroup(composite);
		createWireGroup(composite);
		// Runs after all three groups are built, so it covers every editor added through addField
		// above.
		initialize();
		checkState();
		return top;
	}
	
	/**
	 * Turns a stored string into a RouterType. The exact string "Ma&nual" is first replaced by the
	 * manual literal's toString(), so it resolves the same way as a value written by the routing
	 * editor; any other string goes to RouterType.get unchanged.
	 */
	private static RouterType convertRouterType(String value) {
		if (value.equals("Ma&nual"))//$NON-NLS-1$
			value = RouterType.MANUAL_LITERAL.toString();
		return RouterType.get(value);
	}
	
	private void createLinkGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);		
		group.setText(UMLResources.getString(305));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		// Three equal-width columns; each sub-composite below takes one cell, so the three radio
		// groups sit side by side.
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		group.setLayout(gridLayout);

		Composite typeComposite = new Composite(group, SWT.NONE);
		typeComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		String[] stereotypeItems = UMLResources.getStringArray(306);
		// Each radio entry uses the same string as both label and stored value, so the preference
		// holds the localized text from resource 306. If that text changes, earlier stored values
		// no longer equal any choice.
		String[][] types = new String[stereotypeItems.length][2];
		for (int i = 0; i < types.length; i++) {
			types[i][0]  = stereotypeItems[i];
			types[i][1] = stereotypeItems[i];
		}
		// numColumns 1 puts one choice per row inside the first cell.
		addField(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.cardinality", UMLResources.getString(307), 1, types, typeComposite));//$NON-NLS-1$	

		Composite directedComposite = new Composite(group, SWT.NONE);
		directedComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		// The item array and table are reused for the second radio group, built the same way from
		// resource 308.
		stereotypeItems = UMLResources.getStringArray(308);
		types = new String[stereotypeItems.length][2];
		for (int i = 0; i < types.length; i++) {
			types[i][0]  = stereotypeItems[i];
			types[i][1] = stereotypeItems[i];
		}
		addField(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.directed", UMLResources.getString(309), 1, types, directedComposite));//$NON-NLS-1$			

		Composite stereotypeComposite = new Composite(group, SWT.NONE);
		stereotypeComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		stereotypeItems = UMLResources.getStringArray(310);
		types = new String[stereotypeItems.length][2];
		for (int i = 0; i < types.length; i++) {
			types[i][0]  = stereotypeItems[i];
			types[i][1] = stereotypeItems[i];
		}
		addField(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.type", UMLResources.getString(311), 1, types, stereotypeComposite));//$NON-NLS-1$	
	}
	
	/**
	 * Uses the same three-column frame as the link group, but fills only two cells: the visibility
	 * choices and the modifier checkboxes.
	 */
	private void createMemberGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);		
		group.setText(UMLResources.getString(296));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		group.setLayout(gridLayout);

		Composite abstractComposite = new Composite(group, SWT.NONE);
		abstractComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		String[] visibilityItems = UMLResources.getStringArray(297);
		String[][] items = new String[visibilityItems.length][2];
		for (int i = 0; i < items.length; i++) {
			items[i][0]  = visibilityItems[i];
			items[i][1] = visibilityItems[i];
		}
		addField(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.member.visibility", UMLResources.getString(298), 1, items, abstractComposite));//$NON-NLS-1$
		
		Composite modifierComposite = new Composite(group, SWT.NONE);
		modifierComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		// Heading placed above the four modifier checkboxes in the second cell's composite.
		Label modifierLabel = new Label(modifierComposite, SWT.NONE);
		modifierLabel.setText(UMLResources.getString(284));
		
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.static", UMLResources.getString(299), modifierComposite));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.final", UMLResources.getString(300), modifierComposite));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.transient", UMLResources.getString(301), modifierComposite));//$NON-NLS-1$
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.volatile", UMLResources.getString(304), modifierComposite));//$NON-NLS-1$
	}

	private void createWireGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);		
		group.setText(UMLResources.getString(285));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		group.setLayout(gridLayout);

		Composite associationComposite = new Composite(group, SWT.NONE);
		associationComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		// Stored values are the literals' toString() results, so convertRouterType can pass them
		// to RouterType.get unchanged. Only manual and Manhattan routing are offered.
		String[] routerTypes = new String[] {RouterType.MANUAL_LITERAL.toString(), RouterType.MANHATTAN_LITERAL.toString()};
		String[][] items = new String[routerTypes.length][2];
		for (int i = 0; i < items.length; i++) {
			items[i][0]  = routerTypes[i];
			items[i][1] = routerTypes[i];
		}
		// Writes the key that getRouterAssociation reads.
		addField(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.router.association", UMLResources.getString(286), 1, items, associationComposite));//$NON-NLS-1$
	}
}
