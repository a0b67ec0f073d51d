/*
 * Preference page where the user picks one persistence option and one presentation option through
 * radio groups, and turns two switches on or off, all kept in the UML plugin's preference store
 * under fixed keys. The static query methods read those same keys back without needing a page
 * instance: radio values are compared as strings and the switches are read as booleans.
 * getPSMCodeGenerationPreferences folds every query into one int bit set built from the constants
 * below, so callers can test a choice with a bitwise AND.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;
import com.lorsator.uml.ui.preferences.GeneralPreferenceConstants;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ClassDiagramPSMCodeGenerrationEditorPage extends LorsatorPreferencePage 
													  implements IWorkbenchPreferencePage, ClassDiagramPreferenceConstants {
	/**
	 * Each flag below is a distinct power of two so several can be combined with OR in one int;
	 * NONE is what getPSMCodeGenerationPreferences returns when no query matches.
	 */
	public static final int NONE = 0;
	
	public static final int PERSISTENCE_HIBERNATE = 1;
	public static final int PERSISTENCE_EJB_STANDARD_SPECIFICATION = 2;
	public static final int PERSISTENCE_EJB_FOR_ANDRO_MDA = 4;
	public static final int PERSISTENCE_SPRING = 8;
	public static final int PERSISTENCE_NONE = 16;
	
	public static final int PRESENTATION_STRUTS = 32;
	public static final int PRESENTATION_JSF = 64;
	public static final int PRESENTATION_NONE = 128;
	
	public static final int WEBSERVICES = 512;
	public static final int JBPM = 1024;

	/**
	 * Display texts are loaded from the resource bundle when the page is built; the radio groups
	 * also store these same texts as the selected values.
	 */
	private String HIBERNATE_LABEL = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.Hibernate.label");
    private String EJB_STANDARD_SPECIFICATION_LABEL = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.EJBStandardSpecification.label");
    private String EJB_FOR_ANDRO_MDA_LABEL = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.EJBForAndroMDA.label");
    private String SPRING_LABEL = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.Spring.label");
    
    private String STRUTS_LABEL = UMLResources.getString("UMLClassDiagramPreference.Presentation.Struts.label");
    private String JSF_LABEL = UMLResources.getString("UMLClassDiagramPreference.Peresentation.JSF.label");
    
    private String NO_SELECTION_LABEL = UMLResources.getString("UMLClassDiagramPreference.NoSelection.label");

	public ClassDiagramPSMCodeGenerrationEditorPage() {
		super();
		// Points the field editors at the plugin store, the same store the static queries read.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Plain equality test; name is the stored value and must be non-null, since equals is called
	 * on it.
	 */
	private static boolean convertBooleanType(String name, String key) {
		if (name.equals(key)) return true;
		else return false;
	}
	
	/**
	 * Each radio check compares the stored value with a fixed string; Hibernate, Spring, Struts
	 * and JSF use literals, while the others use constants from GeneralPreferenceConstants.
	 */
	public static boolean isPersistenceHibernate() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Persistence.label"), "Hibernate");
	}

	public static boolean isPersistenceEJBStandardSpecification() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Persistence.label"), 
				GeneralPreferenceConstants.EJB_STANDARD_SPECIFICATION_LABEL);
	}
	
	public static boolean isPersistenceEJBForAndroMDA() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Persistence.label"), 
				GeneralPreferenceConstants.EJB_FOR_ANDROMDA_LABEL);
	}
	
	public static boolean isPersistenceSpring() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Persistence.label"), "Spring");
	}
	
	public static boolean isPersistenceNoSelction() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Persistence.label"), 
				GeneralPreferenceConstants.NO_SELECTION_LABEL);
	}

	public static boolean isPresentationStruts() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Presentation.label"), "Struts");
	}
	
	public static boolean isPresentationJSF() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Presentation.label"), "JSF");
	}
	
	public static boolean isPresentationNoSelction() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.Presentation.label"),
				GeneralPreferenceConstants.NO_SELECTION_LABEL);
	}
	
	/**
	 * The two switches are stored by BooleanFieldEditor, so they are read with getBoolean rather
	 * than compared as strings.
	 */
	public static boolean isWebservices() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.Webservices.label");
	}
	
	public static boolean isJBPM() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.JBPM.label");
	}

	public static int getPSMCodeGenerationPreferences() {
		// Example: a stored persistence value of "Hibernate", a presentation value matching none
		// of the three checks, webservices on and JBPM off give 1 | 512 = 513.
		int prefs = 0;
		if (isPersistenceHibernate())
			prefs = prefs | PERSISTENCE_HIBERNATE;
		if (isPersistenceEJBStandardSpecification())
			prefs = prefs | PERSISTENCE_EJB_STANDARD_SPECIFICATION;
		if (isPersistenceEJBForAndroMDA())
			prefs = prefs | PERSISTENCE_EJB_FOR_ANDRO_MDA;
		if (isPersistenceSpring())
			prefs = prefs | PERSISTENCE_SPRING;
		if (isPersistenceNoSelction())
			prefs = prefs | PERSISTENCE_NONE;
		
		if (isPresentationStruts())
			prefs = prefs | PRESENTATION_STRUTS;
		if (isPresentationJSF())
			prefs = prefs | PRESENTATION_JSF;
		if (isPresentationNoSelction())
			prefs = prefs | PRESENTATION_NONE;
		
		if (isWebservices())
			prefs = prefs | WEBSERVICES;
		if (isJBPM())
			prefs = prefs | JBPM;
			
		return prefs;
	}

	public Control createContents(Composite composite) {
		// A single-column grid stacks the groups and switches vertically in the order they are
		// created.
		Composite panel = new Composite(composite, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		panel.setLayout(layout);

		createPersistenceGroup(panel);
		
		createPresentationGroup(panel);
		
		createWebservicesBooleanEditor(panel);
		createJBPMBooleanEditor(panel);		

		// Runs only after every editor has been registered through addField, so it covers all four
		// editors.
		initialize();
		checkState();

		return panel;
	}
	
    /**
     * Returns the same plugin store that the constructor sets.
     */
    public IPreferenceStore doGetPreferenceStore() {
        return UMLPlugin.getDefault().getPreferenceStore();
    }

	private void createPersistenceGroup(Composite panel) {
		String [] labels = new String[] {
				HIBERNATE_LABEL,
				EJB_STANDARD_SPECIFICATION_LABEL,
				EJB_FOR_ANDRO_MDA_LABEL,
				SPRING_LABEL,
				NO_SELECTION_LABEL
		};
		
		int size = labels.length;
		// JFace expects rows of {shown label, stored value}; both columns hold the same localized
		// text, so that text is what ends up under the persistence key.
		String[][] links = new String[size][2];
		for (int i=0; i<size; i++) {
			links[i][0] = labels[i];
			links[i][1] = labels[i];
		}
		
		// One column of radio buttons framed in a group, keyed by the string the static
		// persistence queries read.
		RadioGroupFieldEditor editor = new RadioGroupFieldEditor("UMLClassDiagramPreference.Persistence.label", 
				UMLResources.getString("UMLClassDiagramPreference.Persistence.label"), 1, 
				links, panel, true);

		addField(editor);
	}

	private void createPresentationGroup(Composite panel) {
		String [] labels = new String[] {
				STRUTS_LABEL,
				JSF_LABEL,
				NO_SELECTION_LABEL
		};

		int size = labels.length;
		String[][] links = new String[size][2];
		for (int i=0; i<size; i++) {
			links[i][0] = labels[i];
			links[i][1] = labels[i];
		}
		
		// Uses the presentation key read by isPresentationStruts, isPresentationJSF and
		// isPresentationNoSelction.
		RadioGroupFieldEditor editor = new RadioGroupFieldEditor("UMLClassDiagramPreference.Presentation.label", 
				UMLResources.getString("UMLClassDiagramPreference.Presentation.label"), 1, 
				links, panel, true);
		
		addField(editor);
	}

	private void createWebservicesBooleanEditor(Composite panel) {
		// The key matches the one isWebservices reads, and the JBPM editor below likewise uses the
		// key isJBPM reads.
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.Webservices.label", 
				UMLResources.getString("UMLClassDiagramPreference.Webservices.label"), panel));
	}
	private void createJBPMBooleanEditor(Composite panel) {
		addField(new BooleanFieldEditor("UMLClassDiagramPreference.JBPM.label", 
				UMLResources.getString("UMLClassDiagramPreference.JBPM.label"), panel));
	}
}
