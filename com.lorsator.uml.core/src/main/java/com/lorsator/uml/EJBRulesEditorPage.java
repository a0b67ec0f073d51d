/*
 * Preference page for EJB 3.0 generation rules, plus static readers that other code can call
 * without an open page. Two radio groups, one for transaction management and one for JNDI access,
 * save to the plug-in preference store under keys that are also the resource keys of their titles.
 * The static is... methods read those same keys and compare the saved string exactly with fixed
 * literals. getEJB3RulesPreferences folds the four answers into one bit mask.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class EJBRulesEditorPage
	extends LorsatorPreferencePage 
	implements IWorkbenchPreferencePage, ClassDiagramPreferenceConstants {

	/**
	 * Bit values for getEJB3RulesPreferences: transaction choices use 1 and 2 and JNDI choices use
	 * 4 and 8, so each flag has its own bit and they can be combined with |.
	 */
	public static final int TRANSACTION_MANAGEMENT_BEAN = 1;
	public static final int TRANSACTION_MANAGEMENT_CONTAINER = 2;

	public static final int JNDI_LOCAL = 4;
	public static final int JNDI_REMOTE = 8;
	
	// Labels
	private String TRANSACTION_MANAGEMENT_LABEL = UMLResources.getLabel("UMLPreference.TransactionManagement.label");
	/**
	 * These labels are resolved through UMLResources once per page instance; the field editors use
	 * each one both as the visible button text and as the value saved.
	 */
	private String TRANSACTION_MANAGEMENT_BEAN_LABEL = UMLResources.getLabel("UMLPreference.TransactionManagement.Bean.label");
	private String TRANSACTION_MANAGEMENT_CONTAINER_LABEL = UMLResources.getLabel("UMLPreference.TransactionManagement.Container.label");
	
	private String JNDI_LABEL = UMLResources.getLabel("UMLPreference.JNDI.label");
	private String JNDI_LOCAL_LABEL = UMLResources.getLabel("UMLPreference.JNDI.Local.label");
	private String JNDI_REMOTE_LABEL = UMLResources.getLabel("UMLPreference.JNDI.Remote.label");
	
	

	public EJBRulesEditorPage() {
		super();
		// Points the page at the plug-in store, the same store that the static readers and
		// doGetPreferenceStore use, so the choices saved here are the ones they read.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Exact, case-sensitive equals, so a saved value of "bean" does not match "Bean"; input must
	 * be non-null because equals is called on it.
	 */
	private static boolean convertBooleanType(String input, String refString) {
		if (input.equals(refString)){
			return true;
		}
		return false;
	}
	
	//---------------------------------------------------------------------------
	// Definition of transactionManagementBean
	//---------------------------------------------------------------------------
	
	public static boolean isTransactionManagementBean() {
		// Reads the key written by the transaction-management radio group; true only when the
		// saved value is exactly "Bean".
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.TransactionManagement.label"),"Bean");
	}
	
	// ---------------------------------------------------------------------------
	// Definition of transactionManagementContainer
	// ---------------------------------------------------------------------------
	
	public static boolean isTransactionManagementContainer() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.TransactionManagement.label"),"Container");
	}
	
	// ---------------------------------------------------------------------------
	// Definition of JndiLocal
	// ---------------------------------------------------------------------------
	
	public static boolean isJNDILocal() {
		// The JNDI key holds a single string, so at most one of isJNDILocal and isJNDIRemote can
		// be true.
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.JNDI.label"),"Local");
	}
	
	// ---------------------------------------------------------------------------
	// Definition of JndiRemote
	// ---------------------------------------------------------------------------
	
	public static boolean isJNDIRemote() {
		return convertBooleanType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.JNDI.label"),"Remote");
	}
	
	
	// ---------------------------------------------------------------------------
	// Definition of Validation EJB3.0
	// ---------------------------------------------------------------------------

	public static int getEJB3RulesPreferences() {
		// Example: saved values "Container" and "Local" give 0 | 2 | 4 = 6. Each key holds one
		// string, so at most one transaction bit and one JNDI bit are set, and a value matching no
		// literal adds no bit.
		int preferences = 0;
		
		if (isTransactionManagementBean()) {
			preferences = preferences | TRANSACTION_MANAGEMENT_BEAN;
		}
		if (isTransactionManagementContainer()) {
			preferences = preferences | TRANSACTION_MANAGEMENT_CONTAINER;
		}
		if (isJNDILocal()){
			preferences = preferences | JNDI_LOCAL;
		}
		if (isJNDIRemote()){
			preferences = preferences | JNDI_REMOTE;
		}
		return preferences;
	}

	public Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		
		// Both groups are created first so that the inherited initialize() and checkState() calls
		// find both field editors already added.
		createTransactionManagementGroup(container);
		createJNDIGroup(container);
		
		initialize();
		checkState();
		return container;
	}

	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	/*
	 * Creation du rendu des controles
	 */
	private void createTransactionManagementGroup(Composite container) {
		// Each row of values is {label, value}, and both entries are the same label, so the string
		// saved in the preferences is the text shown on the chosen button.
		String[] labels = new String[] {
				TRANSACTION_MANAGEMENT_BEAN_LABEL,
				TRANSACTION_MANAGEMENT_CONTAINER_LABEL };
		int size = labels.length;
		String[][] values = new String[size][2];
		for (int i = 0; i < size; i++) {
			values[i][0] = labels[i];
			values[i][1] = labels[i];
		}

		// One column stacks the buttons vertically, and true draws them inside a titled group box.
		addField(new RadioGroupFieldEditor(
				"UMLPreference.TransactionManagement.label", 
				TRANSACTION_MANAGEMENT_LABEL,
				1, 
				values, 
				container, 
				true));
	}
	
	private void createJNDIGroup(Composite container) {
		String[] labels = new String[] {
				JNDI_LOCAL_LABEL,
				JNDI_REMOTE_LABEL };
		int size = labels.length;
		String[][] values = new String[size][2];
		for (int i = 0; i < size; i++) {
			values[i][0] = labels[i];
			values[i][1] = labels[i];
		}

		// Same layout as the transaction group, saved under the JNDI key that isJNDILocal and
		// isJNDIRemote read.
		addField(new RadioGroupFieldEditor(
				"UMLPreference.JNDI.label", 
				JNDI_LABEL,
				1, 
				values, 
				container, 
				true));
	}

}
